package tino.varconn.com.instantecocash;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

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
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }
}
