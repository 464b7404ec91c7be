// Stand-in for Facebook Audience Network, an ad service that is not rebuilt here: every request
// answers "no ad" through onError, on the main thread, as the real service does without a fill.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private InterstitialAdListener listener;

    /**
     * Both arguments are ignored here; the real InterstitialAd keeps the placement id to request
     * ads for it.
     */
    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onError(this, AdError.NO_FILL);
            }
        });
    }

    /** No ad is ever loaded, so none is shown. */
    public boolean show() {
        return false;
    }

    public void destroy() {
        listener = null;
    }
}
