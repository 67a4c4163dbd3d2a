package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ad SDK's loader, not the real SDK: it serves no ad from a server. It answers
 * on the main thread: onError when the device has no connected network, else onSplashAdLoad with
 * a placeholder ad.
 */
public class TTAdNative {
    public static final int ERROR_NO_NETWORK = -2;
    private final Context mContext;

    TTAdNative(Context context) {
        mContext = context;
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public void loadSplashAd(final AdSlot adSlot, final SplashAdListener listener, int timeout) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = cm.getActiveNetworkInfo();
                if (info == null || !info.isConnected()) {
                    listener.onError(ERROR_NO_NETWORK, "no connected network");
                } else {
                    listener.onSplashAdLoad(new TTSplashAd(mContext, adSlot));
                }
            }
        });
    }
}
