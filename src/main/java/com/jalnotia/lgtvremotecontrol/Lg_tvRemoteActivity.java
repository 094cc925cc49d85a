/*
 * Shows an IR remote screen for one remote entry taken from a bundled JSON asset, and turns button
 * taps into infrared transmissions. Each button's view tag names a key in the selected entry, and
 * the string stored under that key is parsed into a carrier frequency and a pulse pattern.
 * onCreate runs ui, then resize, then the ad setup and intent extras, and then setContent, which
 * loads the entry and calls onClickPart. onClickPart in turn calls checkSupport, which picks one
 * of several transmit routes from the manufacturer, the SDK level and saved flags. checkSupport
 * stores the route state (manufacturer, LGIRst, CIR, mCIR, mIR, cyclesToMicroseconds) that
 * sendIRCode later reads, so it has to run before any code is sent.
 */
package com.jalnotia.lgtvremotecontrol;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.ConsumerIrManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import com.jalnotia.lgtvremotecontrol.utilis.LgConsumerIrlgManagerCompat;
import com.jalnotia.lgtvremotecontrol.utilis.LgHelperlgResizer;
import com.jalnotia.lgtvremotecontrol.utilis.LgUtils;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.lge.hardware.IRBlaster.IRBlaster;
import com.lge.hardware.IRBlaster.IRBlasterCallback;
import com.startapp.sdk.ads.banner.Banner;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Because the activity is its own View.OnClickListener, any button given it as listener sends the
 * code named by that button's tag through onClick.
 */
public class Lg_tvRemoteActivity extends AppCompatActivity implements View.OnClickListener {
    LinearLayout adContainer;
    String manufacturer;
    LinearLayout action_bar;
    private AdView adView;
    String release;
    ImageView btnBack;
    ImageView btnFav;
    LinearLayout btnLayBack;
    LinearLayout lay_remote_bg;
    ConsumerIrManager CIR;
    int currentapiVersion;
    RelativeLayout r2;

    ImageView iv_vibrate;
    ImageView imageImageView1;
    ImageView imageImageView2;
    ImageView imageImageView3;
    ImageView imageImageView4;
    ImageView imageImageView5;
    ImageView imageImageView6;
    ImageView imageImageView7;
    ImageView imageImageView8;
    ImageView imageImageView9;
    ImageView imageImageView10;
    ImageView imageImageView11;
    ImageView imageImageView12;
    ImageView imageImageView13;
    ImageView imageImageView14;
    ImageView imageImageView15;
    ImageView imageImageView16;
    ImageView imageImageView17;
    ImageView imageImageView18;
    ImageView imageImageView19;
    ImageView imageImageView20;
    ImageView imageImageView21;
    ImageView imageImageView22;
    ImageView imageImageView23;
    ImageView imageImageView24;
    ImageView imageImageView25;
    ImageView imageImageView26;
    ImageView imageImageView27;
    ImageView imageImageView28;
    ImageView imageImageView29;
    ImageView imageImageView30;
    ImageView imageImageView31;
    ImageView imageImageView32;
    ImageView imageImageView33;
    ImageView imageImageView34;
    ImageView imageImageView35;
    ImageView imageImageView38;
    ImageView imageImageView36;
    ImageView imageImageView37;
    ScrollView remote_scroll_view;
    TextView type;
    TextView name;

    /**
     * Used only by sendSamsungIR, which looks up both again by reflection on every call.
     */
    Object irdaService;
    Method irSendMethod;

    /**
     * Only the generic ConsumerIrManager branch of checkSupport sets this flag.
     */
    public boolean hasIrEmitter = false; //IR emitter on device
    /**
     * LGIRst comes from the saved "LGIRst" preference in checkSupport, and true keeps the
     * IRBlaster route unused. LGIRst2, when true, forces the IRBlaster route in sendIRCode
     * whatever the manufacturer.
     */
    boolean LGIRst = false, LGIRst2 = false;
    int height;
    private InterstitialAd interstitialAd;

    boolean cyclesToMicroseconds = false;
    RelativeLayout layout1;
    TextView tv_title;
    /**
     * Filled by setContent; its keys are button tags and its values are the code strings that
     * sendIRCode parses.
     */
    JSONObject currentRemoteJson = null;
    /**
     * Becomes true once the IRBlaster library calls back through mIrBlasterReadyCallback.
     */
    boolean mIR_ready = false;
    LinearLayout layMain;
    int width;
    /**
     * Star state, 1 filled and 0 empty; onClickFav flips it and setFavButton reads it.
     */
    int fav_value = 0;
    /**
     * Mirrors the saved "vib" preference for the toggle icon; sendIRCode reads the preference
     * itself.
     */
    int vibrate = 0;
    /**
     * Passed to IRBlaster.getIRBlaster in checkSupport; of its callbacks only the ready one does
     * anything.
     */
    public IRBlasterCallback mIrBlasterReadyCallback = new IRBlasterCallback() {
        public void IRBlasterReady() {
            Log.d("IR", "IRBlaster is really ready");
            mIR_ready = true;
        }

        public void failure(int error) {
        }

        public void learnIRCompleted(int result) {
        }

        public void newDeviceId(int deviceId) {
        }
    };


    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    /**
     * Holds the application context rather than the activity, set in onCreate and returned by
     * getContext.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context mContext;

    /**
     * mCIR serves the first manufacturer route and mIR serves the IRBlaster route; a single
     * checkSupport run sets up at most one of them.
     */
    LgConsumerIrlgManagerCompat mCIR;
    private IRBlaster mIR;

    private String typeString;
    private String favString;
    private String itemString;
    /**
     * From the "position" extra, defaulting to 0; it is both the array index and the key inside
     * the entry, and it is shown 1-based.
     */
    int position;
    private JSONArray jsonArray;

    /**
     * Toggles imageImageView6 between its pressed and normal images.
     */
    private int vol = 0;

    @Override
    public void onBackPressed() {
        // interstitialAd is null when loadInterstitial never ran, as on the favourites path or
        // with the other ad network, so back closes the screen at once.
        if (this.interstitialAd == null || !this.interstitialAd.isAdLoaded()) {
            finish();
            return;
        }
        // The listener is attached only when showing, so closing the ad is what finishes the
        // activity; the other callbacks leave the screen open.
        this.interstitialAd.setAdListener(new InterstitialAdListener() {
            public void onAdClicked(Ad ad) {
            }

            public void onAdLoaded(Ad ad) {
            }

            public void onLoggingImpression(Ad ad) {
            }

            public void onInterstitialDisplayed(Ad ad) {
            }

            public void onInterstitialDismissed(Ad ad) {
                Lg_tvRemoteActivity.this.finish();
            }

            public void onError(Ad ad, AdError adError) {
            }
        });
        this.interstitialAd.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lgactivity_tv__remote);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mContext = getApplicationContext();
        preferences = getSharedPreferences("2131623981", Context.MODE_PRIVATE);

        // ui fills width, height and the view fields that resize needs, so the two must run in
        // this order.
        ui();
        resize();
        // With isStartAds set to "0", one network's banner is shown only when isPlay is true; any
        // other value shows the other network's banner.
        if (LgSplashScreenActivity.isStartAds.equalsIgnoreCase("0")) {
            if (LgSplashScreenActivity.isPlay) {
                initBannerAd();
            }
        } else {
            startAppBanner();
        }

        type.setText("LG Remote");
        // All three strings come from the launching intent; itemString must be present because it
        // is upper-cased without a check.
        typeString = getIntent().getStringExtra("type");
        favString = getIntent().getStringExtra("fav");
        itemString = getIntent().getStringExtra("item");
        position = getIntent().getIntExtra("position", 0);

        tv_title.setText(typeString + " Remote For " + itemString.toUpperCase());
        name.setText("Remote " + (position + 1));

        // Opened from favourites: the remote is loaded only if a favourite is stored. Otherwise
        // layMain and the star stay hidden and setContent never runs, so checkSupport does not run
        // either.
        if (favString != null && !favString.isEmpty() && favString.equals("yes")) {
            // An empty string or the literal text "null" counts as no stored favourite, the same
            // as null.
            if (LgUtils.getFavouriteData(mContext) != null && !LgUtils.getFavouriteData(mContext).isEmpty() && !LgUtils.getFavouriteData(mContext).equals("null")) {
                // This remote is the stored favourite: the star shows filled and a tap clears it.
                fav_value = 1;
                layMain.setVisibility(View.VISIBLE);
                setContent();
                btnFav.setVisibility(View.VISIBLE);
                btnFav.setClickable(true);
            } else {
                layMain.setVisibility(View.GONE);
                btnFav.setVisibility(View.INVISIBLE);
                btnFav.setClickable(false);
            }
        } else {
            // Only this path loads an interstitial, so back from a favourite view finishes at
            // once.
            if (LgSplashScreenActivity.isStartAds.equalsIgnoreCase("0")) {
                loadInterstitial();
            }
            layMain.setVisibility(View.VISIBLE);
            setContent();
            btnFav.setVisibility(View.VISIBLE);
            btnFav.setClickable(true);
        }

        if (preferences.getBoolean("vib", false)) {
            // keep the toggle state in step with the saved setting
            vibrate = 1;
            iv_vibrate.setImageResource(R.drawable.lgvibration_on);
            // The same icon sizes the toggle in onClickPart uses, so the icon matches whichever
            // state was restored.
            LgHelperlgResizer.setSize(iv_vibrate, 70, 70);
        } else {
            iv_vibrate.setImageResource(R.drawable.lgvibration_off);
            LgHelperlgResizer.setSize(iv_vibrate, 42, 61);
        }
    }

    /**
     * The ad object is always created but loads only when isPlay; onBackPressed checks isAdLoaded,
     * so an unloaded ad means a plain finish.
     */
    public void loadInterstitial() {
        this.interstitialAd = new InterstitialAd(getApplicationContext(), LgSplashScreenActivity.fbid_fullscreen_plc);
        if (LgSplashScreenActivity.isPlay) {
            this.interstitialAd.loadAd();
        }
    }

    /**
     * Re-reads the whole asset on each call. Example: position 2 takes array element 2, {"2":
     * {...}}, and then its member "2".
     */
    private void setContent() {
        jsonArray = loadJSONFromAsset();
        try {
            // Each array entry is an object keyed by its own index as a string, e.g. entry 3 is
            // {"3": {...codes...}}. If the asset fails to load, jsonArray is null and this throws
            // outside the JSONException catch.
            currentRemoteJson = (JSONObject) ((JSONObject) jsonArray.get(position)).get(String.valueOf(position));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Wiring and route detection need currentRemoteJson and position, so they run only after
        // the entry is chosen.
        onClickPart();


    }


    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void onClickPart() {
        setFavButton();
        checkSupport();
        iv_vibrate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh editor on each tap writes the new "vib" value that sendIRCode reads
                // before every send.
                editor = preferences.edit();
                LgHelperlgResizer.getheightandwidth(mContext);
                LgHelperlgResizer.setHeight(1080);
                // Flips between 0 and 1 and resizes the icon, since the on and off images use
                // different dimensions (70x70 and 42x61).
                if (vibrate == 0) {
                    vibrate = 1;
                    iv_vibrate.setImageResource(R.drawable.lgvibration_on);
                    LgHelperlgResizer.setSize(iv_vibrate, 70, 70);
                    editor.putBoolean("vib", true);
                } else {
                    vibrate = 0;
                    iv_vibrate.setImageResource(R.drawable.lgvibration_off);
                    LgHelperlgResizer.setSize(iv_vibrate, 42, 61);
                    editor.putBoolean("vib", false);
                }
                editor.apply();
                editor.commit();
            }
        });

        imageImageView6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // vol only chooses the icon; both branches send the code under this view's tag, so
                // every tap transmits.
                if (vol == 0) {
                    vol = 1;
                    imageImageView6.setImageResource(R.drawable.lgvolume_press);
                    try {
                        // A tag with no matching key throws JSONException, which is logged, and
                        // nothing is sent.
                        sendIRCode(currentRemoteJson.getString(view.getTag().toString()));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    vol = 0;
                    imageImageView6.setImageResource(R.drawable.lgvolume);
                    try {
                        sendIRCode(currentRemoteJson.getString(view.getTag().toString()));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        });

        // View.setOnScrollChangeListener exists only from API 23, so older devices get no scroll
        // logging.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            remote_scroll_view.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View view, int i, int i1, int i2, int i3) {
                    Log.e("ScrollX", String.valueOf(i));
                    Log.e("ScrollY", String.valueOf(i1));
                    Log.e("OldScrollX", String.valueOf(i2));
                    Log.e("OldScrollY", String.valueOf(i3));
                }
            });
        }
    }

    private void ui() {
        // Screen size in pixels, cached for w and h; it is read once, so it is not updated if the
        // size changes later.
        width = getResources().getDisplayMetrics().widthPixels;
        height = getResources().getDisplayMetrics().heightPixels;
        layMain = findViewById(R.id.layMain);
        btnLayBack = findViewById(R.id.btnLayBack);
        tv_title = findViewById(R.id.tv_title);
        action_bar = findViewById(R.id.action_bar);
        btnBack = findViewById(R.id.btnBack);
        btnFav = findViewById(R.id.btnFav);
        lay_remote_bg = findViewById(R.id.lay_remote_bg);
        iv_vibrate = findViewById(R.id.iv_vibrate);
        remote_scroll_view = findViewById(R.id.remote_scroll_view);
        imageImageView1 = findViewById(R.id.imageImageView1);
        imageImageView6 = findViewById(R.id.imageImageView6);
        imageImageView9 = findViewById(R.id.imageImageView9);
        imageImageView10 = findViewById(R.id.imageImageView10);
        imageImageView11 = findViewById(R.id.imageImageView11);
        imageImageView12 = findViewById(R.id.imageImageView12);
        imageImageView13 = findViewById(R.id.imageImageView13);
        imageImageView14 = findViewById(R.id.imageImageView14);
        imageImageView15 = findViewById(R.id.imageImageView15);
        imageImageView16 = findViewById(R.id.imageImageView16);
        imageImageView17 = findViewById(R.id.imageImageView17);
        imageImageView18 = findViewById(R.id.imageImageView18);
        imageImageView19 = findViewById(R.id.imageImageView19);
        imageImageView20 = findViewById(R.id.imageImageView20);
        imageImageView2 = findViewById(R.id.imageImageView2);
        imageImageView3 = findViewById(R.id.imageImageView3);
        imageImageView7 = findViewById(R.id.imageImageView7);
        imageImageView8 = findViewById(R.id.imageImageView8);
        imageImageView4 = findViewById(R.id.imageImageView4);
        imageImageView5 = findViewById(R.id.imageImageView5);
        imageImageView21 = findViewById(R.id.imageImageView21);
        imageImageView27 = findViewById(R.id.imageImageView27);
        imageImageView25 = findViewById(R.id.imageImageView25);
        imageImageView22 = findViewById(R.id.imageImageView22);
        imageImageView24 = findViewById(R.id.imageImageView24);
        imageImageView26 = findViewById(R.id.imageImageView26);
        imageImageView28 = findViewById(R.id.imageImageView28);
        imageImageView23 = findViewById(R.id.imageImageView23);
        imageImageView29 = findViewById(R.id.imageImageView29);
        imageImageView30 = findViewById(R.id.imageImageView30);
        imageImageView31 = findViewById(R.id.imageImageView31);
        imageImageView32 = findViewById(R.id.imageImageView32);
        imageImageView33 = findViewById(R.id.imageImageView33);
        imageImageView34 = findViewById(R.id.imageImageView34);
        imageImageView35 = findViewById(R.id.imageImageView35);
        imageImageView38 = findViewById(R.id.imageImageView38);
        imageImageView36 = findViewById(R.id.imageImageView36);
        imageImageView37 = findViewById(R.id.imageImageView37);
        type = findViewById(R.id.tv_type);
        name = findViewById(R.id.tv_name);
        layout1 = findViewById(R.id.layout1);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void checkSupport() {
        // Cached so that sendIRCode can repeat the same manufacturer and SDK tests and reach the
        // matching route.
        release = Build.VERSION.RELEASE;
        currentapiVersion = Build.VERSION.SDK_INT;
        manufacturer = Build.MANUFACTURER;
        LGIRst = preferences.getBoolean("LGIRst", false);
        // First route: this manufacturer string on API levels below 23 uses the compat IR manager,
        // which must be started before transmit; a failure here is only logged.
        if ("HTC".equals(Build.MANUFACTURER) && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            try {
                mCIR = LgConsumerIrlgManagerCompat.createInstance(getApplicationContext());
                mCIR.start();
            } catch (Exception e) {
                Log.e("IR", "Error HTC IR API 19.");
            }
        } else if (manufacturer.equalsIgnoreCase("lge") && Build.VERSION.SDK_INT < Build.VERSION_CODES.M && !LGIRst) {
            mIR = null;
            // When the library is unsupported, mIR stays null, and later sends fail inside
            // sendIRCode's catch, which logs them.
            if (IRBlaster.isSdkSupported(this)) {
                mIR = IRBlaster.getIRBlaster(this, mIrBlasterReadyCallback);
            }
            if (mIR == null)
                Log.e("IR", "No IR Blaster in this device");
        } else {
            // KitKat is the first level with ConsumerIrManager. hasIrEmitter records whether an
            // emitter exists, but nothing here blocks sending when it is false.
            if (currentapiVersion >= Build.VERSION_CODES.KITKAT) {
                CIR = (ConsumerIrManager) getSystemService(CONSUMER_IR_SERVICE);
                if (CIR != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    hasIrEmitter = CIR.hasIrEmitter();
                }
                if (!hasIrEmitter) {
                    // The toast is only advice; the route stays selected.
                    Toast.makeText(getApplicationContext(), new StringBuilder().append("API: ").append(currentapiVersion)
                            .append(", O.S: Android 4.4.2 or higher.\nMaybe your phone or tablet has not IR emitter.Visit the support website."), Toast.LENGTH_LONG).show();
                }
            }
            // A true saved "IRst" value keeps pattern values unconverted even on versions that
            // would otherwise convert them.
            boolean IRst = preferences.getBoolean("IRst", false);
            // On 4.4.3, 4.4.4 and Lollipop or later, cyclesToMicroseconds is set so sendIRCode
            // converts pattern values from carrier cycles to microseconds before calling
            // ConsumerIrManager; the saved "IRst" flag turns that conversion off.
            if ((release.equals("4.4.3") || release.equals("4.4.4") || currentapiVersion >= Build.VERSION_CODES.LOLLIPOP) && !IRst) {
                cyclesToMicroseconds = true;

            }
        }
    }

    /**
     * The star shows filled when fav_value is 1 or the stored favourite index equals position.
     * Example: stored "3" with position 3 gives the filled image.
     */
    private void setFavButton() {
        if (fav_value == 1) {
            btnFav.setImageResource(R.drawable.lgfavorite);
        } else if (LgUtils.getFavouriteData(mContext) != null && !LgUtils.getFavouriteData(mContext).isEmpty() && !LgUtils.getFavouriteData(mContext).equals("null") && Integer.parseInt(LgUtils.getFavouriteData(mContext)) == position) {
            btnFav.setImageResource(R.drawable.lgfavorite);
        } else {
            btnFav.setImageResource(R.drawable.lgfavorite_un);
        }
    }

    /**
     * Sizes are laid out for a 1080x1920 reference screen and scaled with w and h; most sizes use
     * w alone, so buttons keep their proportions.
     */
    void resize() {
        LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(width, h(150));
        action_bar.setLayoutParams(parms);

        LinearLayout.LayoutParams p1 = new LinearLayout.LayoutParams(w(50), w(50));
        btnBack.setLayoutParams(p1);

        LinearLayout.LayoutParams p2 = new LinearLayout.LayoutParams(w(58), w(52));
        btnFav.setLayoutParams(p2);

        // The background is 1056 by 2536 reference units, both scaled by w, so on a 1080x1920
        // screen it is taller than the screen and scrolls.
        LinearLayout.LayoutParams p5 = new LinearLayout.LayoutParams(w(1056), w(2536));   // lay_remote_bg
        lay_remote_bg.setPadding(w(70), w(60), w(70), w(10));
        lay_remote_bg.setLayoutParams(p5);


        RelativeLayout.LayoutParams p4 = new RelativeLayout.LayoutParams(w(42), w(61));
        // The top margin scales with h, while the right margin is a fixed 30 pixels.
        p4.setMargins(0, h(30), 30, 0);
        p4.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        iv_vibrate.setLayoutParams(p4);

        LinearLayout.LayoutParams p5_1 = new LinearLayout.LayoutParams(w(142), w(85));
        imageImageView1.setLayoutParams(p5_1);
        imageImageView6.setLayoutParams(p5_1);

        LinearLayout.LayoutParams p6 = new LinearLayout.LayoutParams(w(142), w(85));
        imageImageView9.setLayoutParams(p6);
        imageImageView10.setLayoutParams(p6);
        imageImageView11.setLayoutParams(p6);
        imageImageView12.setLayoutParams(p6);
        imageImageView13.setLayoutParams(p6);
        imageImageView14.setLayoutParams(p6);
        imageImageView15.setLayoutParams(p6);
        imageImageView16.setLayoutParams(p6);
        imageImageView17.setLayoutParams(p6);
        imageImageView18.setLayoutParams(p6);
        imageImageView19.setLayoutParams(p6);
        imageImageView20.setLayoutParams(p6);
        imageImageView7.setLayoutParams(p6);
        imageImageView8.setLayoutParams(p6);
        imageImageView21.setLayoutParams(p6);
        imageImageView23.setLayoutParams(p6);
        imageImageView27.setLayoutParams(p6);
        imageImageView29.setLayoutParams(p6);
        imageImageView30.setLayoutParams(p6);
        imageImageView31.setLayoutParams(p6);
        imageImageView32.setLayoutParams(p6);
        imageImageView33.setLayoutParams(p6);
        imageImageView34.setLayoutParams(p6);
        imageImageView35.setLayoutParams(p6);
        imageImageView36.setLayoutParams(p6);
        imageImageView37.setLayoutParams(p6);
        imageImageView38.setLayoutParams(p6);


        // Vertical buttons use the horizontal button size turned 90 degrees, 85 by 142.
        LinearLayout.LayoutParams pbutpm = new LinearLayout.LayoutParams(w(85), w(142));
        imageImageView2.setLayoutParams(pbutpm);
        imageImageView3.setLayoutParams(pbutpm);
        imageImageView4.setLayoutParams(pbutpm);
        imageImageView5.setLayoutParams(pbutpm);


        // The directional pad: an 84-unit centre button, 166x70 up and down buttons, and 70x166
        // left and right buttons, each placed by RelativeLayout rules.
        RelativeLayout.LayoutParams p7 = new RelativeLayout.LayoutParams(w(84), w(84));
        p7.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageImageView25.setLayoutParams(p7);

        RelativeLayout.LayoutParams p13 = new RelativeLayout.LayoutParams(w(166), w(70));
        p13.addRule(RelativeLayout.CENTER_HORIZONTAL);
        imageImageView22.setLayoutParams(p13);

        RelativeLayout.LayoutParams p14 = new RelativeLayout.LayoutParams(w(70), w(166));
        p14.addRule(RelativeLayout.CENTER_VERTICAL);
        imageImageView24.setLayoutParams(p14);

        RelativeLayout.LayoutParams p15 = new RelativeLayout.LayoutParams(w(70), w(166));
        p15.addRule(RelativeLayout.CENTER_VERTICAL);
        p15.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        imageImageView26.setLayoutParams(p15);

        RelativeLayout.LayoutParams p16 = new RelativeLayout.LayoutParams(w(166), w(70));
        p16.addRule(RelativeLayout.CENTER_HORIZONTAL);
        p16.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        imageImageView28.setLayoutParams(p16);
    }


    /**
     * Multiplies before dividing so integer math keeps precision. Example: width 1440 and p 142
     * give 204480/1080, which is 189.
     */
    public int w(int p) {
        return p * width / 1080;
    }

    /**
     * Same scaling against the 1920 reference height. Example: height 2560 and p 150 give 200.
     */
    public int h(int p) {
        return p * height / 1920;
    }


    /**
     * Reads the asset "Lg" into memory in one go, sized by available(), and decodes it as UTF-8.
     * It returns null on a read or parse error, so callers must handle null.
     */
    public JSONArray loadJSONFromAsset() {
        String json = null;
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
            return new JSONArray(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The button's tag is the key into currentRemoteJson. Any exception, whether a missing key, an
     * unloaded entry or a malformed code, is caught and logged, so a bad button does nothing.
     */
    @Override
    public void onClick(View view) {

        try {
            sendIRCode(currentRemoteJson.getString(view.getTag().toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Parses "frequency,value,value,...". Example: "38000,342,171,21" gives frequency 38000 and
     * pattern [342,171,21]. Codes that start with "0000 " are first converted from Pronto hex to
     * that form.
     */
    public void sendIRCode(String ircode) {
        // This local shadows the vibrate field; the saved preference decides on every send whether
        // to buzz for 40 ms.
        boolean vibrate = preferences.getBoolean("vib", false);
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(40);
        }
        if (ircode != null) {
            if (ircode.startsWith("0000 ")) {
                ircode = LgUtils.convertProntoHexStringToIntString(ircode);
            }
            String[] ir_ar = ircode.split(",");
            // Spaces are stripped only from pattern entries, so the frequency field must be bare
            // digits or parseInt throws.
            int frequency = Integer.parseInt(ir_ar[0]);
            int[] pattern = new int[ir_ar.length - 1];
            for (int i = 0; i <= ir_ar.length - 2; i++) {
                pattern[i] = Integer.parseInt(ir_ar[i + 1].replace(" ", ""));
            }
            if ("HTC".equals(Build.MANUFACTURER) && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                try {
                    mCIR.transmit(frequency, pattern);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(" IR ", "Error HTC IR transmitting.");
                }
            } else if (manufacturer.equalsIgnoreCase("lge") && Build.VERSION.SDK_INT < Build.VERSION_CODES.M && !LGIRst || LGIRst2) {
                try {
                    //Transform pattern to LG IR Blaster format, not needed for HTC's API
                    for (int i = 0, l = pattern.length; i < l; i++) {
                        // Turns carrier cycles into microseconds, value times 1,000,000 divided by
                        // frequency. Example: 342 cycles at 38000 Hz becomes 9000. This works on
                        // the array in place, which is new on every call.
                        pattern[i] = (int) (pattern[i] * 1000000F / frequency);
                    }
                    mIR.sendIRPattern(frequency, pattern);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(" IR ", "Error LGE IR transmitting.");
                }
            } else if (currentapiVersion >= Build.VERSION_CODES.KITKAT) {
                try {
                    if (cyclesToMicroseconds) {
                        for (int i = 0, l = pattern.length; i < l; i++) {
                            pattern[i] = (int) (pattern[i] * 1000000F / frequency);
                        }
                    }
                    CIR.transmit(frequency, pattern);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(" IR ", "Error IR transmitting.");
                }
            } else sendSamsungIR(ircode);
        }
    }

    @SuppressLint("WrongConstant")
    public void sendSamsungIR(String ircode) {
        try {
            irdaService = getSystemService("irda");
            irSendMethod = irdaService.getClass().getMethod("write_irsend", String.class);
            irSendMethod.invoke(irdaService, ircode);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Sam IR ", "Error transmitting...");
        }
    }

    /**
     * Returns the application context, held in a static field.
     */
    public static Context getContext() {
        return mContext;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Goes through onBackPressed so a loaded interstitial still shows first.
     */
    public void onClickBack(View view) {
        onBackPressed();
    }

    /**
     * Adds the other network's banner to r2, pinned to the bottom.
     */
    public void startAppBanner() {
        r2 = findViewById(R.id.r2);
        Banner startAppBanner = new Banner(this);
        RelativeLayout.LayoutParams bannerParameters = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        bannerParameters.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        r2.addView(startAppBanner, bannerParameters);
    }

    /**
     * The banner container is made visible only on this path, and then the ad starts loading.
     */
    private void initBannerAd() {
        adView = new AdView(this, LgSplashScreenActivity.fbid_banner_plc, AdSize.BANNER_HEIGHT_50);
        adContainer = findViewById(R.id.banner_container);
        adContainer.setVisibility(View.VISIBLE);
        adContainer.addView(adView);
        adView.loadAd();
    }

    /**
     * With a "fav" extra present, each tap toggles between saving this position and clearing the
     * stored favourite. Without it, adding saves the position. Removing clears the store only when
     * it holds this position; otherwise it saves this position again and keeps the star filled.
     */
    public void onClickFav(View view) {

        if (favString != null && favString.length() != 0) {
            if (fav_value == 0) {
                fav_value = 1;
                btnFav.setImageResource(R.drawable.lgfavorite);
                LgUtils.getFavouriteData(mContext);
                LgUtils.savedFavouriteData(mContext, position + "");
                Toast.makeText(mContext, "Added to favourite...", Toast.LENGTH_SHORT).show();
            } else {
                LgUtils.getFavouriteData(mContext);
                fav_value = 0;
                LgUtils.savedFavouriteData(mContext, null);
                btnFav.setImageResource(R.drawable.lgfavorite_un);
                Toast.makeText(mContext, "Removed from favourite...", Toast.LENGTH_SHORT).show();
            }
        } else {
            if (fav_value == 0) {
                fav_value = 1;
                btnFav.setImageResource(R.drawable.lgfavorite);
                LgUtils.savedFavouriteData(mContext, position + "");
                Toast.makeText(mContext, "Added to favourite...", Toast.LENGTH_SHORT).show();
            } else {
                fav_value = 0;
                if (LgUtils.getFavouriteData(mContext) != null && !LgUtils.getFavouriteData(mContext).isEmpty() && !LgUtils.getFavouriteData(mContext).equals("null") && Integer.parseInt(LgUtils.getFavouriteData(mContext)) == position) {
                    fav_value = 0;
                    btnFav.setImageResource(R.drawable.lgfavorite_un);
                    LgUtils.savedFavouriteData(mContext, null);
                } else {
                    fav_value = 1;
                    btnFav.setImageResource(R.drawable.lgfavorite);
                    LgUtils.savedFavouriteData(mContext, position + "");
                }
                Toast.makeText(mContext, "Removed from favourite...", Toast.LENGTH_SHORT).show();
            }
        }

    }

}
