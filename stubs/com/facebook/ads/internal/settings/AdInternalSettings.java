// Stand-in for Facebook Audience Network's ad settings: test devices are only noted.
package com.facebook.ads.internal.settings;

import java.util.HashSet;
import java.util.Set;

public class AdInternalSettings {
    static final Set<String> testDevices = new HashSet<>();

    /**
     * Only records the hash; unlike Audience Network, no test ads follow.
     */
    public static void addTestDevice(String deviceHash) {
        testDevices.add(deviceHash);
    }
}
