/*
 * Unlike the real AdView, a ViewGroup with loadAd, this class is not a View and has no loadAd.
 */
package com.google.android.gms.ads;

/** Stand-in for the ad service (not served here): a banner that shows nothing. */
public class AdView {

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
