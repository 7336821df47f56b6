// Stand-in for Facebook Audience Network's Ad type (no ad service is reached from here).
package com.facebook.ads;

public interface Ad {
}
