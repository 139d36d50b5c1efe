package com.weltania.android.bean;

/**
 * The SDK layer's state: the channel's codes and where init and sign-in stand.
 */
public class WeltaNiaState {
    /**
     * Filled by the channel's start with the package name and the channel class's simple name.
     */
    public String appCode;
    public String sdkCode;
    public boolean inited;
    /** The signed-in user's name; null while nobody is signed in. */
    public String username;
}
