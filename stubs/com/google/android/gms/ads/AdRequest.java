// Stand-in for the ads service (com.google.android.gms.ads): a request that carries nothing.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        /**
         * The real builder also takes keywords, extras and a content URL; this stub offers no
         * setters.
         */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
