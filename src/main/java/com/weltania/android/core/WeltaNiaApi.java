/*
 * A process-wide entry point that forwards each game call to one channel, passing the channel's
 * own state object where the channel's method takes one, so results the channel reports and later
 * calls all see the same state.
 */
package com.weltania.android.core;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.weltania.android.bean.WeltaNiaPay;
import com.weltania.android.bean.WeltaNiaRole;
import com.weltania.android.event.WeltaNiaListener;
import com.weltania.android.platform.BR5144WChannel;
import com.weltania.android.platform.WeltaNiaChannel;

/**
 * The SDK layer that the game calls; it hands each call on to the channel this app is built with.
 */
public class WeltaNiaApi {
    private static WeltaNiaApi instance;
    /**
     * Made with the single instance, so the app holds one channel for its whole life.
     */
    private final WeltaNiaChannel channel = new BR5144WChannel();

    /**
     * Synchronized so two threads calling it first at the same time cannot each build an instance
     * and a channel.
     */
    public static synchronized WeltaNiaApi getInstance() {
        if (instance == null) {
            instance = new WeltaNiaApi();
        }
        return instance;
    }

    /** Inits the channel on the game's activity, then signs in. */
    public void start(Activity activity, WeltaNiaListener listener) {
        // Must come before the other calls, because only here does the channel learn its activity
        // and the listener it reports to.
        channel.start(activity, listener);
    }

    public void login() {
        channel.onLogin(false);
    }

    public void onUpRole(WeltaNiaRole role) {
        channel.onUpRole(channel.getState(), role);
    }

    public void onPay(WeltaNiaPay pay) {
        channel.onPayment(channel.getState(), pay);
    }

    public void onLogout() {
        channel.onLogout(channel.getState());
    }

    public void exit() {
        channel.onExit();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        channel.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        channel.onActivityResult(requestCode, resultCode, data);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        channel.onConfiguration(newConfig);
    }
}
