/*
 * Builds the exit screen and fills its promoted-app grid. onCreate first calls getAppIcons, which
 * starts GetImagebennerIcon only when a network is active. The task's background step replaces the
 * static promotedApps with a fetched list, filtered against installed packages through getAppList
 * and checkPackageExist. Its main-thread step then creates LgAdapter. onResume prunes and
 * reshuffles that same list later. Each entry is a string whose text before the first underscore
 * is used as a package name.
 */
package com.jalnotia.lgtvremotecontrol;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.startapp.sdk.ads.banner.Banner;

import java.util.ArrayList;
import java.util.Collections;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Exit screen with a confirm/cancel pair, ad banners and a grid of promoted apps. The list lives
 * in the static promotedApps, which LgAdapter reads directly, so the activity and the adapter
 * always share one list.
 */
public class LGEndActivity extends Activity {
    private LgAdapter adapter;
    LinearLayout adContainer;
    TextView text;
    View ok, no;
    private LinearLayout add_scroll;
    private GridView gridViewapps;
    RelativeLayout r2;
    RelativeLayout rrad;
    /**
     * Assigned only in doInBackground and read by onResume and LgAdapter; it is null until the
     * first fetch runs.
     */
    public static ArrayList<String> promotedApps;
    /**
     * Set only in onPostExecute from the task result.
     */
    public static boolean promotedAppsLoaded = false;

   private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activ_lg_end);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);


        // getAppIcons only touches the grid views. The request it starts finishes later, so the
        // grid may fill after the buttons are already wired.
        getAppIcons();
        ok = findViewById(R.id.btn_ok);
        no = findViewById(R.id.btn_cancel);
        text = findViewById(R.id.tvtext);

        // When isStartAds equals "0" (ignoring case), the rectangle banner loads only if isPlay is
        // true; otherwise no banner loads. Any other value shows the StartApp banner instead.
        if (LgSplashScreenActivity.isStartAds.equalsIgnoreCase("0")) {
            if (LgSplashScreenActivity.isPlay)
                initBannerAd();
        }
        else{
           startAppBanner();
        }

        ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // finishAffinity closes this activity and every activity below it in the same
                // task, so confirming leaves the app rather than going back a screen.
                finishAffinity();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }



    /**
     * Creates the StartApp banner in code and pins it to the bottom of r2 with wrap-content size.
     */
    public void startAppBanner(){
        r2 = findViewById(R.id.r2);
        Banner startAppAd = new Banner(this);
        RelativeLayout.LayoutParams bannerParameters =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        bannerParameters.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        r2.addView(startAppAd, bannerParameters);
    }
    /**
     * Drops apps the user has installed meanwhile, for example after returning from the store,
     * then reshuffles. On first resume promotedApps or adapter may still be null, and the outer
     * catch swallows that.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            final ArrayList<String> removeddata = new ArrayList<>();
            for (int i = 0; i < promotedApps.size(); i++) {
                try {
                    // The text before the first underscore is the package name checked against
                    // installed apps.
                    String pack = promotedApps.get(i).split("_")[0];
                    if (checkPackageExist(pack)) {
                        // Matches are collected here and removed after the loop. Removing inside
                        // an index loop would skip the element that shifts into the freed slot.
                        removeddata.add(promotedApps.get(i));
                    }
                } catch (Exception e) {
                }
            }
            promotedApps.removeAll(removeddata);
            // The adapter reads this list directly, so shuffling and notifying gives a new grid
            // order on each resume without handing over a copy.
            Collections.shuffle(promotedApps);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    /**
     * Offline, both the icon area and rrad are hidden, a toast is shown and no request is made.
     * promotedApps then keeps its earlier value, which is null on first launch.
     */
    private void getAppIcons() {

        add_scroll = findViewById(R.id.adIconView);
        add_scroll.setVisibility(View.GONE);
        gridViewapps = findViewById(R.id.gridView);
        rrad = findViewById(R.id.rrad);
        if (isNetworkAvailable()) {
            add_scroll.setVisibility(View.VISIBLE);
            try {
                // The icon_id_exitscreen string is the query key. AsyncTask runs doInBackground
                // off the main thread and onPostExecute back on it.
                new GetImagebennerIcon().execute(getResources().getString(R.string.icon_id_exitscreen));
            } catch (Exception e) {
            }
        } else {
            add_scroll.setVisibility(View.GONE);
            rrad.setVisibility(View.GONE);
            Toast.makeText(this, "Please connect to Internet", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * getPackageInfo throws for a package that is not installed. Any exception here is read as not
     * installed, so that entry stays in the list.
     */
    private boolean checkPackageExist(String pkgname) {
        PackageManager pm = getPackageManager();
        try {
            pm.getPackageInfo(pkgname, PackageManager.GET_META_DATA);
            return true;
        } catch (Exception e) {
            return false;
        }
    }


    /**
     * Expects {"data": {"posts": [...]}} and keeps, in response order, each post whose package
     * part is not installed. Malformed JSON or a missing key returns an empty list. An element
     * that fails is skipped without stopping the loop.
     */
    private ArrayList<String> getAppList(String response) {
        ArrayList<String> appList = new ArrayList<>();
        JSONObject jsonObject;
        JSONArray jsonArray;
        try {
            jsonObject = new JSONObject(response).getJSONObject("data");

            if (jsonObject != null) {
                appList.clear();
                jsonArray = jsonObject.getJSONArray("posts");
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        String trim = jsonArray.getString(i);
                        String pack = trim.split("_")[0];
                        if (!checkPackageExist(pack)) {
                            appList.add(jsonArray.getString(i));
                        }

                    } catch (Exception e) {

                    }
                }
            }
        } catch (JSONException e) {

        }
        return appList;
    }

    /**
     * True only when an active network exists and reports connected; it says nothing about whether
     * the ad host answers.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


    /**
     * Fetches and filters the list in doInBackground. onPostExecute then sets rrad's visibility
     * and attaches a new adapter.
     */
    public class GetImagebennerIcon extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        public Boolean doInBackground(String... params) {
            try {
                // A null or empty key skips the request, leaving an empty list, so the grid area
                // ends up invisible.
                if (params[0] != null && !params[0].equalsIgnoreCase("")) {
                    OkHttpClient client = new OkHttpClient();

                    Request request = new Request.Builder().url("http://appads-host.example/getappads.php?package=" + params[0]).get().addHeader("Content-Type", "application/json").addHeader("cache-control", "no-cache").build();

                    Response response;
                    // Reset before the call, so a failed request or non-success status leaves an
                    // empty list rather than older entries or null.
                    promotedApps = new ArrayList<>();
                    try {
                        response = client.newCall(request).execute();
                        if (response.isSuccessful()) {
                            promotedApps = getAppList(response.body().string());
                        } else {
                            // The body is closed, and the exception thrown next is caught just
                            // below and logged, so the empty list from the reset stands.
                            response.close();
                            throw new Exception("Unexpected code " + response);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else
                    promotedApps = new ArrayList<>();

                // The result means that at least one app can be shown. It is stored in
                // promotedAppsLoaded.
                return promotedApps.size() > 0;
            } catch (Exception e) {
                // Any other failure counts as nothing to show.
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            promotedAppsLoaded = result;
            try {
                // INVISIBLE, unlike GONE, keeps rrad's space in the layout.
                if (promotedApps.size() == 0) {
                    rrad.setVisibility(View.INVISIBLE);
                } else
                    rrad.setVisibility(View.VISIBLE);
                // Three columns match LgAdapter's cell width of a third of the screen. Shuffling
                // before setAdapter fixes the first display order because the adapter reads the
                // static list itself.
                gridViewapps.setNumColumns(3);
                adapter = new LgAdapter(LGEndActivity.this);
                Collections.shuffle(promotedApps);
                gridViewapps.setAdapter(adapter);
            } catch (Exception e) {
            }
        }
    }
    /**
     * Uses the placement id in LgSplashScreenActivity.fb_midrect at rectangle size and starts
     * loading. adView is kept so onDestroy can release it.
     */
    private void initBannerAd(){
      adView = new AdView(this, LgSplashScreenActivity.fb_midrect, AdSize.RECTANGLE_HEIGHT_250);

        adContainer = findViewById(R.id.banner_container);
        adContainer.setVisibility(View.VISIBLE);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();
    }

    @Override
    protected void onDestroy() {
        // adView stays null when the StartApp banner or no banner was chosen.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
