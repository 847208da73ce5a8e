package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Stand-in for the native-ad loader of Google Mobile Ads: every load fails at once with the
 * no-network code, so no native ad is ever delivered.
 */
public class AdLoader {
    private final AdListener adListener;

    private AdLoader(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        loadAds(adRequest, 1);
    }

    /**
     * Fails every load at once with the network error code, ignoring the request and the ad count;
     * the real loader fetches ads asynchronously and can succeed.
     */
    public void loadAds(AdRequest adRequest, int maxNumberOfAds) {
        if (adListener != null) {
            adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
        }
    }

    public boolean isLoading() {
        return false;
    }

    public static class Builder {
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(adListener);
        }
    }
}
