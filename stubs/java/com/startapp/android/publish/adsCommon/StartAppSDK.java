// Stand-in for the StartApp SDK (not served here): nothing to set up, no ad is ever served.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {
    public static void init(Context context, String appId, boolean returnAds) {
    }
}
