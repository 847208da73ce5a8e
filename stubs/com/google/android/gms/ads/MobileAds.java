package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for Google Mobile Ads, an ad service that is not rebuilt here: no ad ever loads.
 */
public class MobileAds {
    /**
     * Initializes nothing here.
     */
    public static void initialize(Context context, String applicationCode) {
    }
}
