/*
 * Shows remote entries in a two-column grid whose size is the length of a JSON array read from the
 * asset "Lg"; the adapter gets only that count. onCreate sizes the header from screen width, then
 * picks either a native ad or a StartApp medium rectangle from the flags in
 * LgSplashScreenActivity. The native ad loads asynchronously, and inflateAd builds its views only
 * after the listener confirms the loaded ad is the current one.
 */
package com.jalnotia.lgtvremotecontrol;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnotia.lgtvremotecontrol.adapterlg.LgRemoteListViewAdapter;
import com.jalnotia.lgtvremotecontrol.utilis.LgHelperlgResizer;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.startapp.sdk.ads.banner.Mrec;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class LgRemoteListViewActivity extends AppCompatActivity {
    private LinearLayout adView;
    ImageView btnBack,imageLogo;
    Context context;
    LinearLayout action_bar;
    TextView tv_title;
    /**
     * Null when the asset cannot be read or does not parse as a JSON array.
     */
    private JSONArray jsonArray;
    private SharedPreferences preferences;
    RecyclerView rv_List;
    private NativeAd nativeAd;
     private NativeAdLayout nativeAdLayout;
     RelativeLayout r1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.lgactivity_remote_list);
        context = this;

        tv_title = findViewById(R.id.tv_title);
        btnBack = findViewById(R.id.btnBack);
        action_bar = findViewById(R.id.action_bar);
        rv_List = findViewById(R.id.rv_List);
        imageLogo = findViewById(R.id.imageLogo);
        resize();

        nativeAdLayout = findViewById(R.id.native_ad_container);
        r1 = findViewById(R.id.r1);

        // INVISIBLE keeps the logo's space, whose height resize already set from the screen width.
        if (isNetworkAvailable()) {
            findViewById(R.id.imageLogo).setVisibility(View.INVISIBLE);
        }

        // Same rule as the exit screen: "0" with isPlay loads a native ad, "0" without it shows
        // none, and any other value shows a StartApp Mrec.
        if (LgSplashScreenActivity.isStartAds.equalsIgnoreCase("0")) {
            if (LgSplashScreenActivity.isPlay)
                loadNativeAd();
                 }
        else{
            startAppMrec();
        }

        preferences = getSharedPreferences("spwremote", MODE_PRIVATE);
        tv_title.setText("LG TV Remote");

         // setAdapter reads jsonArray.length(), so the array must be loaded first and must be
         // non-null there.
         jsonArray = loadJSONFromAsset();
        setAdapter();
    }
    /**
     * Places the Mrec at the top of r1, centered.
     */
    public void startAppMrec(){
        Mrec bannerStandard = new Mrec(LgRemoteListViewActivity.this);
        RelativeLayout.LayoutParams bannerParameters =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        bannerParameters.addRule(RelativeLayout.CENTER_IN_PARENT);
        bannerParameters.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        r1.addView(bannerStandard, bannerParameters);
    }

    private void loadNativeAd() {

        nativeAd = new NativeAd(this, LgSplashScreenActivity.fbid_native_plc);
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Drops callbacks for any ad other than the one currently held in nativeAd.
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                inflateAd(nativeAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        nativeAd.setAdListener(nativeAdListener);
        nativeAd.loadAd();
    }

    private void inflateAd(NativeAd nativeAd) {

        // Unregistering first lets the same ad object be registered again with the freshly
        // inflated views at the end.
        nativeAd.unregisterView();
        nativeAdLayout.setVisibility(View.VISIBLE);
        LayoutInflater inflater = LayoutInflater.from(this);
        // attachToRoot is false so layout params come from nativeAdLayout while the row is added
        // explicitly on the next line.
        adView = (LinearLayout) inflater.inflate(R.layout.row_fblg_native_ad, nativeAdLayout, false);
        nativeAdLayout.addView(adView);
        // Found through the activity, so the container can sit in the just-added ad row.
        // removeAllViews keeps a single options view if this runs again.
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space so the row does not shift.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and call-to-action are registered as clickable; media and icon views are
        // passed separately.
        nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    public void onClickBack(View view) {
        onBackPressed();
    }


    private void setAdapter() {
        LgRemoteListViewAdapter lgRemoteAdapter = new LgRemoteListViewAdapter(context, jsonArray.length());
        rv_List.setLayoutManager(new GridLayoutManager(context, 2));
        rv_List.setAdapter(lgRemoteAdapter);
    }
    private void resize() {
        LgHelperlgResizer.getheightandwidth(context);
        LgHelperlgResizer.setHeight(context, action_bar, 150);
        LgHelperlgResizer.setSize(btnBack, 50, 50);
        // w(1067) scales 1067 from a 1080-pixel-wide design to this screen; at 720 pixels wide it
        // gives 711.
        LgHelperlgResizer.setHeight(context, imageLogo, w(1067));
    }

    /**
     * Multiplies before dividing so integer division truncates only once, at the end.
     */
    public int w(int i) {
        return ((getResources().getDisplayMetrics().widthPixels) * i) / 1080;
    }

    /**
     * Reads the asset "Lg" into a buffer sized by available() with a single read, decodes it as
     * UTF-8 and parses it as a JSON array. It returns null when reading fails and also when
     * parsing fails.
     */
    public JSONArray loadJSONFromAsset() {
        String json = null;
        JSONArray jsonArray = null;
        try {
            InputStream is = getAssets().open("Lg");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        try {
            jsonArray = new JSONArray(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonArray;
    }


    /**
     * True only for an active, connected network, as on the exit screen.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
