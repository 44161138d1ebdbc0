// Stand-in for the StartApp SDK (not served here): there is no splash ad to turn off.
package com.startapp.android.publish.adsCommon;

public class StartAppAd {
    public static void disableSplash() {
    }
}
