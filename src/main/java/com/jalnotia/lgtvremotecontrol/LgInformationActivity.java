/*
 * Shows the bundled privacy.html asset in a full-screen WebView. The single progress dialog is
 * shown whenever a page starts loading and dismissed when it finishes.
 */
package com.jalnotia.lgtvremotecontrol;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

public class LgInformationActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lgactivity_info);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        WebView view = findViewById(R.id.web);
        ProgressDialog p = new ProgressDialog(this);
        p.setMessage("Loading...");

        // Setting any WebViewClient also keeps link navigation inside this WebView instead of
        // handing it to a browser, so each followed link shows the dialog again.
        view.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                p.show();
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                p.dismiss();
                super.onPageFinished(view, url);

            }
        });
        view.loadUrl("file:///android_asset/privacy.html");


    }


}
