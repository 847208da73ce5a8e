package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the banner view of Google Mobile Ads: it stays empty, as no ad ever loads.
 */
public class AdView extends FrameLayout {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * loadAd ignores its request here.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
