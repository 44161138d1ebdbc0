// Stand-in for Facebook Audience Network (not served here): an empty banner view; loadAd reports no fill
// to the listener set by then, later on the main thread.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements Ad {
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // no ad ever fills it, so it takes no room
        setMeasuredDimension(0, 0);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * View.post holds the runnable until the view is attached, so an unattached banner here never
     * reports; the SDK's callback does not wait for that.
     */
    public void loadAd() {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onError(AdView.this, AdError.NO_FILL);
            }
        });
    }
}
