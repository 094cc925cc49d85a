/*
 * Checks that the remote list, a remote opened from it, and the exit screen show the ads chosen by
 * the static isStartAds and isPlay fields of LgSplashScreenActivity. openScreens follows the app's
 * own path: home, then the list, then the first tile, then back on home, building each screen from
 * the intent the previous one started. The test runs this for Facebook ads, for no ads, and for
 * StartApp.
 */
package com.jalnotia.lgtvremotecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.ads.banner.Mrec;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @After
    public void restoreAdSettings() {
        // These static fields outlive the test, so they are reset to their defaults here;
        // otherwise other test classes would inherit whatever setting ran last.
        LgSplashScreenActivity.isStartAds = "0";
        LgSplashScreenActivity.isPlay = true;
    }

    /** The list, a remote opened from it and the exit screen, each opened as the app opens it. */
    private static Activity[] openScreens(String isStartAds, boolean isPlay) {
        // Set before the first activity is built, so every screen opened afterwards sees these
        // values.
        LgSplashScreenActivity.isStartAds = isStartAds;
        LgSplashScreenActivity.isPlay = isPlay;
        LgSplashScreenActivity home = Robolectric.buildActivity(LgSplashScreenActivity.class).setup().get();
        // getNextStartedActivity removes the intent from the queue, and building the next screen
        // from it gives that screen the extras the app really sent.
        home.findViewById(R.id.btnRemotes).performClick();
        LgRemoteListViewActivity list = Robolectric.buildActivity(LgRemoteListViewActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        ((RecyclerView) list.findViewById(R.id.rv_List)).findViewHolderForAdapterPosition(0).itemView.performClick();
        Lg_tvRemoteActivity remote = Robolectric.buildActivity(Lg_tvRemoteActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // Back on home starts the exit screen without finishing home.
        home.onBackPressed();
        LGEndActivity exit = Robolectric.buildActivity(LGEndActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // Index 0 is the list, which holds the native ad or Mrec. Indexes 1 and 2 are the remote
        // and the exit screen, which hold banners.
        return new Activity[] {list, remote, exit};
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View last(Activity screen, int id) {
        ViewGroup group = screen.findViewById(id);
        // An ad view is expected as the container's last child, so any layout children placed
        // before it do not affect the check.
        return group.getChildAt(group.getChildCount() - 1);
    }

    @Test
    public void eachScreenShowsTheAdsOfTheChosenNetwork() {
        // The ad SDK must already be initialised before this test opens any screen.
        assertTrue(AudienceNetworkAds.isInitialized(RuntimeEnvironment.getApplication()));

        Activity[] facebook = openScreens("0", true);
        View nativeAd = facebook[0].findViewById(R.id.native_ad_container);
        assertEquals(View.VISIBLE, nativeAd.getVisibility());
        // These expected strings are the ones NativeAd's getters return, so the check shows the
        // list copied each field into its view.
        assertEquals("Advertiser", text(nativeAd, R.id.native_ad_title));
        assertEquals("An app you may like.", text(nativeAd, R.id.native_ad_body));
        assertEquals("Free", text(nativeAd, R.id.native_ad_social_context));
        assertEquals("Sponsored", text(nativeAd, R.id.native_ad_sponsored_label));
        assertEquals("Install Now", ((Button) nativeAd.findViewById(R.id.native_ad_call_to_action)).getText().toString());
        assertTrue(((ViewGroup) nativeAd.findViewById(R.id.ad_choices_container)).getChildAt(0) instanceof AdOptionsView);
        for (int screen = 1; screen <= 2; screen++) {
            assertEquals(View.VISIBLE, facebook[screen].findViewById(R.id.banner_container).getVisibility());
            assertTrue(last(facebook[screen], R.id.banner_container) instanceof AdView);
        }

        // With isPlay false the same containers are GONE, not merely empty.
        Activity[] noAds = openScreens("0", false);
        assertEquals(View.GONE, noAds[0].findViewById(R.id.native_ad_container).getVisibility());
        for (int screen = 1; screen <= 2; screen++) {
            assertEquals(View.GONE, noAds[screen].findViewById(R.id.banner_container).getVisibility());
        }

        // Any isStartAds value other than "0" selects StartApp: an Mrec is appended to r1 on the
        // list, and a Banner is appended to r2 on the remote and the exit screen.
        Activity[] startApp = openScreens("1", true);
        assertTrue(last(startApp[0], R.id.r1) instanceof Mrec);
        assertTrue(last(startApp[1], R.id.r2) instanceof Banner);
        assertTrue(last(startApp[2], R.id.r2) instanceof Banner);
    }
}
