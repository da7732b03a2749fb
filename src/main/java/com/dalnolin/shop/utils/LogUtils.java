/*
 * Writes error-level log lines under one tag, and only when Config.isLog is on.
 */
package com.dalnolin.shop.utils;

import android.util.Log;

import com.dalnolin.shop.Config;

public class LogUtils {
    private static final String TAG = "shop";

    public static void e(String msg) {
        if (Config.isLog) {
            Log.e(TAG, msg);
        }
    }
}
