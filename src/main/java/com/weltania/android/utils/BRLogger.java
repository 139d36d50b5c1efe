/*
 * Formats the message with String.format and logs it at debug level under WELTANIA.
 */
package com.weltania.android.utils;

import android.util.Log;

public class BRLogger {
    static final String TAG = "WELTANIA";

    public static void d(String format, Object... args) {
        Log.d(TAG, String.format(format, args));
    }
}
