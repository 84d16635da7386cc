/*
 * Robolectric tests of MainActivity's start-up and drawer navigation. Each test starts the
 * activity through start(), which also drains the main looper, so the queued UsdFragment commit
 * has run before any views are looked up. One test reads the rendered rows and the last permission
 * request. The other opens the drawer, goes to Tools and back, then picks Tools and USD in a row.
 */
package tino.varconn.com.instantecocash;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The tall qualifier gives the list room to lay out all ten rows. RecyclerView creates children
 * only for rows that fit, and these tests count getChildCount.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class MainActivityTest {

    private MainActivity start() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void startShowsTheTenServicesAndAsksForCallPhone() {
        MainActivity activity = start();
        RecyclerView list = activity.findViewById(R.id.recyclerViewUsd);
        String[] names = new String[list.getChildCount()];
        for (int i = 0; i < names.length; i++) {
            names[i] = ((TextView) list.getChildAt(i).findViewById(R.id.name)).getText().toString();
            assertNotNull(((ImageView) list.getChildAt(i).findViewById(R.id.image)).getDrawable());
        }
        assertArrayEquals(new String[]{"Send Money", "Pay Merchant", "Buy Electricity", "Cash Out",
                "Airtime and Bundles", "Wallet to Bank", "Bank to Wallet", "Ecocash Balance",
                "Bank Balance", "Account Statement"}, names);
        // Robolectric reports a permission as denied until it is granted, so the request in
        // onCreate is always made here and gets recorded.
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void drawerLeadsToToolsAndBackReturnsToTheList() {
        MainActivity activity = start();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        shadowOf(activity).clickMenuItem(android.R.id.home);
        // Robolectric draws no frames, so the drawer's slide is advanced by hand.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        assertTrue(drawer.isDrawerVisible(GravityCompat.START));

        NavigationView navigation = activity.findViewById(R.id.nav_view);
        assertEquals(2, navigation.getMenu().size());
        navigation.getMenu().performIdentifierAction(R.id.nav_tools, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Press Back or Open Navigation Drawer To Return",
                ((TextView) activity.findViewById(R.id.text_tools)).getText().toString());
        // Tools replaces the list in nav_host rather than sitting beside it.
        assertNull(activity.findViewById(R.id.recyclerViewUsd));

        // Back pops the entry added by addToBackStack, which brings UsdFragment back with all ten
        // rows.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.findViewById(R.id.text_tools));
        assertEquals(10, ((RecyclerView) activity.findViewById(R.id.recyclerViewUsd)).getChildCount());

        // There is no idle between the two picks. The queued operations then run in order: a pop
        // on the empty stack, the Tools add with its back-stack entry, and the USD pick's pop,
        // which removes that Tools screen again.
        navigation.getMenu().performIdentifierAction(R.id.nav_tools, 0);
        navigation.getMenu().performIdentifierAction(R.id.nav_usd, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.findViewById(R.id.text_tools));
        assertNotNull(activity.findViewById(R.id.recyclerViewUsd));
    }
}
