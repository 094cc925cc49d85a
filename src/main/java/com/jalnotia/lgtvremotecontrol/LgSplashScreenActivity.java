package com.jalnotia.lgtvremotecontrol;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.jalnotia.lgtvremotecontrol.utilis.LgHelperlgResizer;
import com.jalnotia.lgtvremotecontrol.utilis.LgUtils;

/**
 * Launcher and home screen: opens the remote list, the favourite remote and the privacy page, and
 * holds the ad settings the other screens read.
 */
public class LgSplashScreenActivity extends AppCompatActivity {
    /**
     * "0" uses Facebook Audience Network ads; any other value uses StartApp.
     */
    public static String isStartAds = "0";
    /**
     * When false, the list, remote and exit screens hide their ad containers (View.GONE). AdsTest
     * sets it back to true after each test.
     */
    public static boolean isPlay = true;
    public static String fb_midrect = "YOUR_MIDRECT_PLACEMENT_ID";
    public static String fbid_native_plc = "YOUR_NATIVE_PLACEMENT_ID";
    public static String fbid_fullscreen_plc = "YOUR_INTERSTITIAL_PLACEMENT_ID";
    public static String fbid_banner_plc = "YOUR_BANNER_PLACEMENT_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lgactivity_splash);
        // A remote opened straight from here sizes views before anything else has read the screen.
        LgHelperlgResizer.getheightandwidth(this);
    }

    public void onClickRemotes(View view) {
        startActivity(new Intent(this, LgRemoteListViewActivity.class));
    }

    public void onClickFavourite(View view) {
        String favourite = LgUtils.getFavouriteData(this);
        int position = 0;
        // A cleared favourite is stored as the text "null", so that counts as none and opens
        // position 0. Any other non-numeric text makes parseInt throw.
        if (favourite != null && !favourite.isEmpty() && !favourite.equals("null")) {
            position = Integer.parseInt(favourite);
        }
        startActivity(new Intent(this, Lg_tvRemoteActivity.class)
                .putExtra("type", "TV")
                .putExtra("item", "Lg")
                .putExtra("fav", "yes")
                .putExtra("position", position));
    }

    public void onClickPrivacy(View view) {
        startActivity(new Intent(this, LgInformationActivity.class));
    }

    /**
     * Does not call super, so home is not finished and stays behind the exit screen.
     */
    @Override
    public void onBackPressed() {
        // The exit screen's OK closes the app; its Cancel comes back here.
        startActivity(new Intent(this, LGEndActivity.class));
    }
}
