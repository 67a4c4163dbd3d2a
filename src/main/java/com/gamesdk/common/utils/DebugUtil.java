/*
 * Writes a message to the Android log at error level.
 */
package com.gamesdk.common.utils;

import android.util.Log;

public class DebugUtil {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
