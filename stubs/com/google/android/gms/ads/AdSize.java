// Stand-in for the ads service (com.google.android.gms.ads): a banner size that keeps the width in
// dp that the app asks for.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {

    private final int width;

    private AdSize(int width) {
        this.width = width;
    }

    public int getWidth() {
        return width;
    }

    /**
     * The real method also derives a height from the width and the screen; this stub keeps only
     * the width and has no height.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width);
    }
}
