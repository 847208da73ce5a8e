/*
 * Omits onAdLoaded and the other real callbacks.
 */
package com.google.android.gms.ads;

/**
 * Stand-in for the ad listener of Google Mobile Ads: only the failure is ever reported.
 */
public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }
}
