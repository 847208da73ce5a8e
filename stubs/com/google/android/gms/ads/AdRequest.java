package com.google.android.gms.ads;

/**
 * Stand-in for an ad request of Google Mobile Ads (no ad ever loads).
 */
public class AdRequest {
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    /**
     * This Builder takes no targeting options.
     */
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
