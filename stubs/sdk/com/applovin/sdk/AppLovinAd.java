/*
 * Stand-in for the AppLovin SDK, an ad service that is not rebuilt here: only what the adapters
 * call. A load with a non-empty zone id fills, an empty one fails; every callback is posted on the
 * main looper.
 */
package com.applovin.sdk;

public class AppLovinAd {
    private final String mZoneId;
    private final AppLovinAdSize mSize;
    private final String mType;

    public AppLovinAd(String zoneId, AppLovinAdSize size, String type) {
        mZoneId = zoneId;
        mSize = size;
        mType = type;
    }

    public String getZoneId() {
        return mZoneId;
    }

    public AppLovinAdSize getSize() {
        return mSize;
    }

    public String getType() {
        return mType;
    }

    public long getAdIdNumber() {
        return System.identityHashCode(this);
    }
}
