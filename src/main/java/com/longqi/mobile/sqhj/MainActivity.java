/*
 * Runs the game inside the Egret runtime once the player has signed in through WeltaNiaApi, which
 * reports to this activity as its listener. onCreate prepares the config, versions, dialogs,
 * runtime and message bridge, then starts the SDK. The game view is shown only after a successful
 * onLogin. A successful sign-out asks to sign in again, the back key defers to the SDK's exit, and
 * pay and failure results appear as alerts.
 */
package com.longqi.mobile.sqhj;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.sh.data.APPConfig;
import com.sh.data.APPVersion;
import com.sh.msg.MessageManager;
import com.sh.utils.GameTool;
import com.sh.utils.MessageDialog;
import com.weltania.android.core.WeltaNiaApi;
import com.weltania.android.event.WeltaNiaListener;

import org.egret.egretnativeandroid.EgretNativeAndroid;

/**
 * The game's activity: the Egret runtime with the game, the native side of its messages, and the
 * SDK layer, which signs the player in before the game starts.
 */
public class MainActivity extends Activity implements WeltaNiaListener {
    static final String GAME_URL = "file:///android_asset/game/index.html";

    public EgretNativeAndroid nativeAndroid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first, because APPVersion.load reads its files from paths built on this folder.
        APPConfig.internalStorage = getFilesDir().getAbsolutePath();
        APPConfig.ins.init(getAssets());
        APPVersion.ins.load();
        MessageDialog.ins.init(this);
        nativeAndroid = new EgretNativeAndroid(this);
        MessageManager.ins.initMsgs(this);
        // The activity itself listens, so every SDK result arrives through the on… methods below.
        WeltaNiaApi.getInstance().start(this, this);
    }

    @Override
    public void onInit(boolean success, String msg) {
        if (!success) {
            // trim drops the trailing space when msg is empty, so an empty message yields just the
            // label.
            MessageDialog.ins.ShowAlert(("初始化失败 " + msg).trim());
        }
    }

    @Override
    public void onLogin(boolean success, String msg) {
        if (!success) {
            MessageDialog.ins.ShowAlert(("登录失败 " + msg).trim());
            return;
        }
        // Stored before the game starts, because APPData.getUsername reads it from here.
        SDKUtil.username = msg;
        nativeAndroid.initialize(GAME_URL);
        // Replaces whatever view was shown with the runtime's root layout, which holds the game.
        setContentView(nativeAndroid.getRootFrameLayout());
    }

    /** Sign-out returns to sign-in. */
    @Override
    public void onLogout(boolean success) {
        if (success) {
            WeltaNiaApi.getInstance().login();
        }
    }

    @Override
    public void onPayment(boolean success, String msg) {
        MessageDialog.ins.ShowAlert(success ? "支付成功" : ("支付失败 " + msg).trim());
    }

    @Override
    public void onExit(boolean exit) {
        if (exit) {
            finish();
        }
    }

    @Override
    public void onUpRole() {
    }

    /** The back key asks the SDK whether to leave the game. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            WeltaNiaApi.getInstance().exit();
            // Consumes the key, so the system does not finish the activity; finishing happens only
            // in onExit(true).
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        WeltaNiaApi.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        WeltaNiaApi.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        WeltaNiaApi.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    protected void onPause() {
        super.onPause();
        GameTool.ins.onPause();
    }

    @Override
    protected void onDestroy() {
        // GameTool is torn down while the activity is still fully alive, before super.onDestroy.
        GameTool.ins.onDestroy();
        super.onDestroy();
    }
}
