// Stand-in for the Google Mobile Ads listener: only the closed event that the app uses.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
