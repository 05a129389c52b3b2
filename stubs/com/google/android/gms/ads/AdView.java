// Stand-in for the ads service (com.google.android.gms.ads): an empty banner view that keeps the
// unit id and size it is given. It contacts no server and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    /**
     * Can be set any number of times here, as can the size; the real AdView throws
     * IllegalStateException on a second unit id or size.
     */
    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /** Asks for no ad: the stand-in has no service to ask. */
    public void loadAd(AdRequest request) {
    }

    /**
     * Empty, as are resume and destroy, where the real banner pauses, restarts or releases its ad.
     */
    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
