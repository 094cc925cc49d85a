/*
 * Tests the exit screen: its grid of promoted apps leaves out installed packages, it shows no grid
 * when offline, and both of its buttons finish it. setUp starts AdServer and runs AsyncTasks
 * inline, so the screen's download completes while the screen is being set up. openExit presses
 * back on home, builds the exit screen from the intent that back started, and drains the main
 * looper, so any posted work has run before assertions.
 */
package com.jalnotia.lgtvremotecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.jalnotia.lgtvremotecontrol.standin.AdServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExitScreenTest {
    private LgSplashScreenActivity home;

    @Before
    public void setUp() throws Exception {
        // Started before any activity exists, because the exit screen downloads its list while it
        // is being set up.
        AdServer.start();
        // With the executor replaced, background work and its result delivery run on the calling
        // thread; otherwise the grid would still be empty when it is checked.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        home = Robolectric.buildActivity(LgSplashScreenActivity.class).setup().get();
    }

    private ActivityController<LGEndActivity> openExit() {
        home.onBackPressed();
        ActivityController<LGEndActivity> exit = Robolectric.buildActivity(LGEndActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        // Runs the work posted to the main thread during setup, such as filling the grid.
        shadowOf(Looper.getMainLooper()).idle();
        return exit;
    }

    /**
     * Registering a package with the shadow package manager makes the exit screen treat it as
     * installed.
     */
    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(home.getPackageManager()).installPackage(info);
    }

    private static List<String> titles(GridView grid) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View row = grid.getAdapter().getView(i, null, grid);
            titles.add(((TextView) row.findViewById(R.id.title)).getText().toString());
        }
        // Sorted so the assertions do not depend on the adapter's order.
        Collections.sort(titles);
        return titles;
    }

    private static void assertOpensStorePage(LGEndActivity exit, View view, String entry) {
        view.performClick();
        Intent store = shadowOf(exit).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link's id is the entry's text before its first underscore.
        assertEquals("market://details?id=" + entry.split("_")[0], store.getDataString());
    }

    @Test
    public void gridListsPromotedAppsNotInstalledAndOpensTheirStorePage() {
        // The weather app is installed before the screen opens, so only two of the promoted apps
        // remain.
        install("com.example.weather");
        ActivityController<LGEndActivity> controller = openExit();
        LGEndActivity exit = controller.get();
        GridView grid = exit.findViewById(R.id.gridView);
        assertEquals(3, grid.getNumColumns());
        // Online, the rrad container is visible; the offline test expects GONE.
        assertEquals(View.VISIBLE, exit.findViewById(R.id.rrad).getVisibility());
        assertEquals(List.of("Quick Notes", "TV Guide"), titles(grid));

        View row = grid.getAdapter().getView(0, null, grid);
        assertOpensStorePage(exit, row, LGEndActivity.promotedApps.get(0));
        // Both the whole row and its install button open the same store page.
        assertOpensStorePage(exit, row.findViewById(R.id.btn_install), LGEndActivity.promotedApps.get(0));

        install("com.example.tvguide");
        // Pausing and resuming after another install makes the screen filter again, so TV Guide
        // drops out of the same grid.
        controller.pause().resume();
        assertEquals(List.of("Quick Notes"), titles(grid));
    }

    @Test
    public void offlineToastsAndShowsNoGrid() {
        ConnectivityManager connectivity = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the screen sees being offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        LGEndActivity exit = openExit().get();
        assertEquals("Please connect to Internet", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, exit.findViewById(R.id.rrad).getVisibility());
        // Offline, no adapter is ever set on the grid, not even an empty one.
        assertNull(((GridView) exit.findViewById(R.id.gridView)).getAdapter());
    }

    @Test
    public void okClosesTheAppAndCancelGoesBack() {
        LGEndActivity exit = openExit().get();
        exit.findViewById(R.id.btn_ok).performClick();
        // OK finishes the exit screen. Cancel, checked next on a second exit screen, also finishes
        // it and so returns to home.
        assertTrue(exit.isFinishing());

        LGEndActivity again = openExit().get();
        again.findViewById(R.id.btn_cancel).performClick();
        assertTrue(again.isFinishing());
    }
}
