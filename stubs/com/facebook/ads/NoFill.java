// Part of the Facebook Audience Network stand-in: answers every load with "no fill" on the main thread.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

class NoFill {
    static void answer(final AdListener listener, final Ad ad) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(ad, AdError.NO_FILL);
            }
        });
    }
}
