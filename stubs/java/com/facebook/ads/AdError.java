// Stand-in for Facebook Audience Network (not served here): the only error the stand-in gives is no fill.
package com.facebook.ads;

public class AdError {
    public static final AdError NO_FILL = new AdError();
}
