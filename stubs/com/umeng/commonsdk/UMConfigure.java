package com.umeng.commonsdk;

/**
 * Stand-in for the analytics SDK's configuration, not the real SDK: it does nothing.
 */
public class UMConfigure {

    public static void setLogEnabled(boolean enabled) {
    }
}
