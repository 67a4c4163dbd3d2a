package com.gamemeng.sdk;

/**
 * Stand-in for an ad SDK's ad switch, not the real SDK: isShowAd() answers the system property
 * ggsdk.show_ad (false unless set).
 */
public class GGSdk2 {
    private static final GGSdk2 sInstance = new GGSdk2();

    public static GGSdk2 getInstance() {
        return sInstance;
    }

    public boolean isShowAd() {
        return Boolean.getBoolean("ggsdk.show_ad");
    }
}
