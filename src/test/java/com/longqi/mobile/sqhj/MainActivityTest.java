/*
 * Checks the app from launch: the splash screen handing over after a delay, the first sign-in and
 * its request fields, sign-out leading to a sign-in as the same user, the back-key leave dialog,
 * and sign-in failures when the server cannot be reached or does not know the stored user.
 */
package com.longqi.mobile.sqhj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.view.KeyEvent;

import com.weltania.android.platform.SplashActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.time.Duration;

public class MainActivityTest extends GameCase {

    @Test
    public void splashHandsOverToTheGame() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        // Nothing was started at once; 1.5 s of looper time is enough for the splash to start
        // MainActivity and finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void signsInAtStartAndShowsTheGame() throws Exception {
        MainActivity activity = start();
        JSONObject login = server.logins.get(0);
        // A first sign-in sends an empty username; the name the server hands back begins with
        // u5144_.
        assertEquals("", login.getString("username"));
        assertEquals("5144", login.getString("gameid"));
        assertEquals("brxin5144", login.getString("channelname"));
        assertEquals("u5144_", SDKUtil.username.substring(0, 6));
        // The activity's content view is nativeAndroid's root frame layout itself.
        assertSame(activity.nativeAndroid.getRootFrameLayout(), shadowOf(activity).getContentView());
    }

    @Test
    public void signOutReturnsToSignIn() throws Exception {
        start();
        String user = SDKUtil.username;
        call("1003", "");
        waitFor("second sign-in", () -> server.logins.size() == 2);
        // The second sign-in carries the name from the first, and the app ends up signed in as
        // that user again.
        assertEquals(user, server.logins.get(1).getString("username"));
        waitFor("signed in again", () -> user.equals(SDKUtil.username));
    }

    @Test
    public void backAsksWhetherToLeave() {
        MainActivity activity = start();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The negative button closes the dialog and keeps the activity; the positive button, after
        // a second back press, finishes it.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedSignInIsShownWhenNoReplyComes() throws Exception {
        // Binding port 0 gets a free port, which is closed again before use, so the proxy points
        // at a port with nothing listening.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("https.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        game = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor("failed sign-in", () -> "登录失败 0".equals(ShadowToast.getTextOfLatestToast()));
        // A failed sign-in leaves the username empty.
        assertEquals("", SDKUtil.username);
    }

    @Test
    public void signInOfAUserTheServerDoesNotKnowIsRefused() {
        // A name stored in the wsdk preferences is sent at sign-in; the server refuses ghost, and
        // the toast names it.
        RuntimeEnvironment.getApplication().getSharedPreferences("wsdk", Context.MODE_PRIVATE)
                .edit().putString("username", "ghost").commit();
        game = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor("refused sign-in", () -> "登录失败 用户不存在: ghost".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", SDKUtil.username);
    }
}
