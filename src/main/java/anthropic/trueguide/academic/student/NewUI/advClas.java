/*
 * Loads one native ad from the com.facebook.ads SDK into a caller-supplied NativeAdLayout. The
 * caller's ConstraintLayout is hidden when loading fails or when a callback arrives for a request
 * that is no longer current. load_ads forwards to loadNativeAd, which stores a new NativeAd in the
 * static nativeAd field and starts loading it with a listener. When that same ad loads, inflateAd
 * inflates facebook_ads_layout, fills it from the ad metadata and registers its views for clicks.
 * All state is static, so each new request replaces nativeAd and sends callbacks from an earlier
 * ad down the hidden path.
 */
package anthropic.trueguide.academic.student.NewUI;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import anthropic.trueguide.academic.student.R;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

public class advClas {

    /**
     * Set true only once the current request's ad is being inflated. Set false after an error or a
     * stale callback.
     */
    public static boolean adloaded=false;
    public static  LinearLayout adView;
    public static NativeAd nativeAd;


    public static void loadNativeAd(final Context ctx, final NativeAdLayout nativeAdLayout, String adTP, final ConstraintLayout adlyt) {
        // Each call overwrites the shared nativeAd, which makes this request the only one whose
        // load will be shown.
        nativeAd = new NativeAd(ctx, adTP);


        NativeAdListener nativeAdListener= new NativeAdListener() {

            @Override
            public void onAdLoaded(Ad ad) {


                // Only the ad of the current request is shown
                if (nativeAd == null || nativeAd != ad) {

                    // A load for an ad that is no longer nativeAd hides the ad container instead
                    // of showing it.
                    adloaded=false;

                    if(adloaded==false)
                        adlyt.setVisibility(View.GONE);
                    return;
                }
                // Inflate Native Ad into Container
                adloaded=true;
                inflateAd(nativeAd, ctx, nativeAdLayout);

            }
            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        @Override
        public void onError(Ad ad, AdError adError) {
            // Ad error callback
            String placementId=ad.getPlacementId();

            // Logs the placement id with the SDK's message and code; then, as on a stale load, the
            // container is hidden.
            System.out.println("in placement id :"+placementId+" err load ad ErrMsg:"+adError.getErrorMessage());
            System.out.println("ErrorCode :"+adError.getErrorCode());
            adloaded=false;

            if(adloaded==false)
                adlyt.setVisibility(View.GONE);
            return;
        }

            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }
        };
        // Loading is asynchronous, and the result arrives only through the listener callbacks
        // above.
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    private static void inflateAd(NativeAd nativeAd, final Context ctx, NativeAdLayout nativeAdLayout) {

        // Unregister last ad
        nativeAd.unregisterView();


        // Add the Ad view into the ad container.
        LayoutInflater inflater = LayoutInflater.from(ctx);
        // Inflate the Ad view.
        adView = (LinearLayout)inflater.inflate(R.layout.facebook_ads_layout, nativeAdLayout, false);
        // The inflated card is appended to nativeAdLayout; this method removes no earlier children
        // from it.
        nativeAdLayout.addView(adView);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(ctx, nativeAd, nativeAdLayout);
        // The choices container is cleared before the AdOptionsView is added at index 0, so it
        // holds exactly one options control.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // When there is no call to action the button becomes INVISIBLE rather than GONE, so it
        // keeps its space in the card.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Clickable areas of the ad
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button react to clicks. The media and icon views
        // are passed separately so the SDK can fill them.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }


    /**
     * adtype is passed straight to NativeAd as its placement id.
     */
    public static void load_ads(ConstraintLayout adlyt, Context ctx, NativeAdLayout nativeAdLayout, String adtype)
    {
        System.out.println("adtp inst="+adtype);
        loadNativeAd(ctx, nativeAdLayout, adtype, adlyt);}
}
