package com.weltania.android.utils;

import android.app.Activity;
import android.content.Intent;

import com.longqi.mobile.sqhj.MainActivity;

public class BRUtils {

    /**
     * @return the number in value, 0 where there is none
     */
    public static double fmtDouble(Object value) {
        try {
            // null becomes "null", which fails to parse and gives 0. " 6.5 " gives 6.5.
            return Double.parseDouble(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * @return the whole number in value, 0 where there is none
     */
    public static int fmtInt(String value) {
        try {
            // " 7 " gives 7. null, "", "7.5" and values past the int range give 0.
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * Starts the game's main activity and closes the one that calls.
     */
    public static void toGameMain(Activity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
