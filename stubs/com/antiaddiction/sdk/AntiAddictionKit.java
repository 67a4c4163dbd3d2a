package com.antiaddiction.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the anti-addiction service's SDK, not the real service: it keeps the callback from
 * init and answers each login on the main thread with a code and a message naming the user.
 */
public class AntiAddictionKit {
    public static final int CALLBACK_CODE_LOGIN_SUCCESS = 500;
    private static AntiAddictionCallback sCallback;

    public interface AntiAddictionCallback {
        void onAntiAddictionResult(int resultCode, String msg);
    }

    public static void init(Activity activity, AntiAddictionCallback callback) {
        sCallback = callback;
    }

    public static void login(final String userId, int userType) {
        final AntiAddictionCallback callback = sCallback;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onAntiAddictionResult(CALLBACK_CODE_LOGIN_SUCCESS, "user " + userId + " logged in");
            }
        });
    }

    public static void onResume() {
    }

    public static void onStop() {
    }
}
