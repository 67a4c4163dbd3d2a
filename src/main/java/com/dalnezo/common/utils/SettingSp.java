/*
 * Holds one process-wide SettingSp over the app's default SharedPreferences. init() must run with
 * a Context before getBooleanValue(), which returns false for a key never stored.
 */
package com.dalnezo.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 应用配置，保存在默认的SharedPreferences中
 */
public class SettingSp {
    private static final SettingSp sInstance = new SettingSp();
    private SharedPreferences mSp;

    public static SettingSp getInstance() {
        return sInstance;
    }

    public void init(Context context) {
        mSp = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public boolean getBooleanValue(String key) {
        return mSp.getBoolean(key, false);
    }
}
