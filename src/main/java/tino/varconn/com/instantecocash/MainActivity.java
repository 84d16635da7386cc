/*
 * Sets up the single screen: an action-bar toggle that opens the drawer, a fragment host that
 * starts on the USD services list, and a CALL_PHONE request made only when the permission is
 * missing. Drawer picks go through onNavigationItemSelected, which keeps at most one Tools screen
 * on the back stack above the list, so Back or the USD item lands on the list.
 */
package tino.varconn.com.instantecocash;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.navigation.NavigationView;

import tino.varconn.com.instantecocash.ui.tools.ToolsFragment;
import tino.varconn.com.instantecocash.ui.usd.UsdFragment;

/**
 * The app's start: the USD services list as home, a drawer that leads to it and to Tools, and the
 * CALL_PHONE request that the pay dialogs need to dial.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    private DrawerLayout drawer;
    private ActionBarDrawerToggle toggle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        drawer = findViewById(R.id.drawer_layout);
        ((NavigationView) findViewById(R.id.nav_view)).setNavigationItemSelectedListener(this);
        toggle = new ActionBarDrawerToggle(this, drawer, R.string.drawer_open, R.string.drawer_close);
        drawer.addDrawerListener(toggle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // syncState brings the toggle's icon in line with whether the drawer is currently open.
        toggle.syncState();

        // On a recreated activity the fragment manager restores the shown fragment itself, so
        // adding UsdFragment again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.nav_host, new UsdFragment()).commit();
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // Request code 1. Without the grant, PayMerchantTest shows that the pay dialogs place
            // no call.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle claims the home button and opens or closes the drawer; any other item falls
        // through to the default handling.
        return toggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    // USD goes back to the home list; Tools is shown above it, so Back returns to the list.
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Runs first for every pick, and the pop is queued before the Tools commit. A Tools pick
        // therefore replaces any Tools screen already shown instead of stacking another, and a USD
        // pick only removes Tools.
        fragmentManager.popBackStack();
        if (item.getItemId() == R.id.nav_tools) {
            fragmentManager.beginTransaction().replace(R.id.nav_host, new ToolsFragment()).addToBackStack(null).commit();
        }
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
}
