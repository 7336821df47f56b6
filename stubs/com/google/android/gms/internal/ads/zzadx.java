// Stand-in for AdMob's native-ad options parcel.
package com.google.android.gms.internal.ads;

import unnamed.NativeOptions;

public class zzadx {
    public final NativeOptions options;

    public zzadx(NativeOptions options) {
        this.options = options;
    }
}
