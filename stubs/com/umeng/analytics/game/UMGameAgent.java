package com.umeng.analytics.game;

import android.content.Context;

/**
 * Stand-in for the analytics SDK's game module, not the real SDK: it records nothing.
 */
public class UMGameAgent {

    public static void init(Context context) {
    }
}
