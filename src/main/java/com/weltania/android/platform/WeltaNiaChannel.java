/*
 * Base for a channel: a subclass implements the abstract requests and, when each finishes, calls
 * the matching protected result method, which updates the shared state and forwards the outcome to
 * the game's listener. start wires things up in order: it stores the activity and listener, hooks
 * the lifecycle listeners, sets the codes, then calls the subclass's onInit. A successful init
 * leads straight into sign-in.
 */
package com.weltania.android.platform;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.weltania.android.bean.WeltaNiaPay;
import com.weltania.android.bean.WeltaNiaRole;
import com.weltania.android.bean.WeltaNiaState;
import com.weltania.android.event.BRLifecycleListener;
import com.weltania.android.event.WeltaNiaListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The base of a channel: what the SDK layer asks of it, and the results that it reports back,
 * which update the layer's state and tell the game's listener.
 */
public abstract class WeltaNiaChannel {
    /**
     * Only listeners added before start are registered with the activity; later additions are
     * never hooked.
     */
    private final List<BRLifecycleListener> lifecycleListeners = new ArrayList<>();
    /**
     * One object for the channel's life, changed by the result methods and passed to the abstract
     * requests.
     */
    protected final WeltaNiaState state = new WeltaNiaState();
    private Activity activity;
    private WeltaNiaListener listener;

    protected void addOnLifecycleListener(BRLifecycleListener l) {
        lifecycleListeners.add(l);
    }

    /**
     * Starts the channel on the game's activity, which is created already: its lifecycle goes to
     * the channel's listeners from here on, then the channel inits.
     */
    public void start(Activity activity, WeltaNiaListener listener) {
        this.activity = activity;
        this.listener = listener;
        for (BRLifecycleListener l : lifecycleListeners) {
            activity.registerActivityLifecycleCallbacks(l);
            // Replays creation with a null saved state, since the activity was created before it
            // was hooked and will not report that again.
            l.onActivityCreated(activity, null);
        }
        setSdkCode(activity.getPackageName(), getClass().getSimpleName());
        // Runs last, so the subclass's init already sees both codes in state.
        onInit(state);
    }

    protected void setSdkCode(String appCode, String sdkCode) {
        state.appCode = appCode;
        state.sdkCode = sdkCode;
    }

    public WeltaNiaState getState() {
        return state;
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * Turns null into an empty string and leaves any other text as it is.
     */
    protected String fmtNull(String s) {
        return s == null ? "" : s;
    }

    /** Init succeeded: sign-in follows. */
    protected void onInitSuccess() {
        state.inited = true;
        listener.onInit(true, "");
        // Sign-in is requested as a first sign-in, not a switch.
        onLogin(false);
    }

    protected void onInitFailure(String msg) {
        state.inited = false;
        listener.onInit(false, msg);
    }

    protected void onLoginSuccess(String username) {
        state.username = username;
        listener.onLogin(true, username);
    }

    protected void onLoginFailure(String msg) {
        // A failed sign-in clears any earlier user, so state never keeps a name the channel did
        // not confirm.
        state.username = null;
        listener.onLogin(false, msg);
    }

    protected void onSwitchSuccess(String username) {
        // A switch is reported to the game exactly as a sign-in.
        onLoginSuccess(username);
    }

    protected void onLogoutSuccess() {
        state.username = null;
        listener.onLogout(true);
    }

    protected void onLogoutFailure() {
        // The user stays signed in, so username is left as it was.
        listener.onLogout(false);
    }

    protected void onPaymentSuccess() {
        listener.onPayment(true, "");
    }

    protected void onPaymentFailure(String msg) {
        listener.onPayment(false, msg);
    }

    protected void onExitSuccess() {
        listener.onExit(true);
    }

    protected void onExitCancel() {
        listener.onExit(false);
    }

    protected void onUpRoleSuccess() {
        listener.onUpRole();
    }

    public abstract void onInit(WeltaNiaState state);

    public abstract void onLogin(boolean isSwitch);

    public abstract void onUpRole(WeltaNiaState state, WeltaNiaRole role);

    public abstract void onPayment(WeltaNiaState state, WeltaNiaPay pay);

    public abstract void onLogout(WeltaNiaState state);

    public abstract void onExit();

    public abstract void onFloating(boolean bShow);

    public abstract void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public abstract void onConfiguration(Configuration newConfig);
}
