package com.longqi.mobile.sqhj;

/**
 * Set in MainActivity.onLogin; sign-out does not reset it.
 */
public class SDKUtil {
    /** The signed-in user's name; "" before sign-in. */
    public static String username = "";
}
