package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the ad SDK's entry point, not the real SDK.
 */
public class TTAdSdk {
    private static final TTAdManager sManager = new TTAdManager();

    public static TTAdManager getAdManager() {
        return sManager;
    }
}
