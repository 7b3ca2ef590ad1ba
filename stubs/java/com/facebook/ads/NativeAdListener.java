// Stand-in for the Audience Network ads library (com.facebook.ads): callbacks of a native ad load.
package com.facebook.ads;

public interface NativeAdListener {
    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);

    void onError(Ad ad, AdError adError);

    void onMediaDownloaded(Ad ad);
}
