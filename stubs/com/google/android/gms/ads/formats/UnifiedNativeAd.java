/*
 * No content getters, unlike the real ad.
 */
package com.google.android.gms.ads.formats;

/**
 * Stand-in for a native ad of Google Mobile Ads; the stand-in loader never delivers one.
 */
public abstract class UnifiedNativeAd {
    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }
}
