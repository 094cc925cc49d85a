// Stand-in for the Facebook Audience Network ad SDK (not rebuilt here): only the members the app
// calls, with no network; its views show a plain placeholder.
package com.facebook.ads;

public interface NativeAdListener {
    void onMediaDownloaded(Ad ad);

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
