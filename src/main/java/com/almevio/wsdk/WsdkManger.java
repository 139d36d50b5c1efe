/*
 * A process-wide singleton that carries the game's calls into the SDK and reports each outcome
 * back through listeners the caller sets. init loads assets/wsdk.properties into SdkInfo and
 * answers at once. login, setRoleInfo and pay pass their SdkApi calls to one single-thread
 * executor, so those server calls run one at a time in the order they were made. Each answer is
 * posted to the main looper before its listener is called. Every listener must be set before the
 * call that reports to it. The activity field is shared state that the calls and lifecycle hooks
 * keep pointing at the latest activity.
 */
package com.almevio.wsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;

import com.almevio.wsdk.domain.PayInfor;
import com.almevio.wsdk.domain.RoleInfo;
import com.almevio.wsdk.domain.UserInfo;
import com.almevio.wsdk.net.SdkApi;
import com.almevio.wsdk.util.SdkInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The channel SDK: init, sign-in, role report, pay, sign-out and the exit dialog. The server calls
 * run one after another off the main thread; their answers come back on the main thread.
 */
public class WsdkManger {
	private static WsdkManger instance;

	public interface InitLinstener {
		void onSuccess();

		void onFailed();
	}

	public interface LoginLinstener {
		void onSuccess(UserInfo info);

		void onFailed(String msg);
	}

	public interface SwitchUserLinstener {
		void onSuccess(UserInfo info);

		void onFailed();
	}

	public interface LoginOutLinstener {
		void onSuccess();

		void onFailed();
	}

	/**
	 * onSuccess gets the server's whole reply text and onFailed a reason; pay as written calls
	 * only those two, never onCancel.
	 */
	public interface PayLinstener {
		void onSuccess(String msg);

		void onCancel(String msg);

		void onFailed(String msg);
	}

	public interface ExitLinstener {
		void onSuccess();

		void onFailed();
	}

	private Context context;
	/**
	 * A single thread queues the requests, so a role report sent right after login runs only once
	 * login's request has returned.
	 */
	private final ExecutorService worker = Executors.newSingleThreadExecutor();
	/**
	 * Results are posted here so that listeners run on the UI thread and may touch views.
	 */
	private final Handler main = new Handler(Looper.getMainLooper());
	/** The activity that the SDK shows its dialogs on. */
	Activity activity;
	private InitLinstener initLinstener;
	private LoginLinstener loginLinstener;
	private SwitchUserLinstener switchUserLinstener;
	private LoginOutLinstener loginOutLinstener;
	private PayLinstener payLinstener;
	private ExitLinstener exitLinstener;

	public static synchronized WsdkManger getInstance(Context context) {
		if (instance == null) {
			instance = new WsdkManger();
		}
		// Kept up to date on every call and reduced to the application context, so the singleton
		// holds no activity through it.
		instance.context = context.getApplicationContext();
		return instance;
	}

	public void setInitLinstener(InitLinstener l) {
		initLinstener = l;
	}

	public void setLoginLinstener(LoginLinstener l) {
		loginLinstener = l;
	}

	public void setSwitchUserLinstener(SwitchUserLinstener l) {
		switchUserLinstener = l;
	}

	public void setLoginOutLinstener(LoginOutLinstener l) {
		loginOutLinstener = l;
	}

	public void setPayLinstener(PayLinstener l) {
		payLinstener = l;
	}

	public void setExitLinstener(ExitLinstener l) {
		exitLinstener = l;
	}

	/**
	 * Reads the SDK's settings (assets/wsdk.properties).
	 */
	public void init(Activity activity) {
		this.activity = activity;
		Properties settings = new Properties();
		// A missing or unreadable file reports onFailed and returns before SdkInfo.init, so
		// SdkInfo's config stays as it was.
		try (InputStream in = activity.getAssets().open("wsdk.properties")) {
			settings.load(in);
		} catch (IOException e) {
			initLinstener.onFailed();
			return;
		}
		SdkInfo.init(activity, settings);
		initLinstener.onSuccess();
	}

	public void login(Activity activity) {
		this.activity = activity;
		worker.execute(() -> {
			// Only the exact text "1" counts as success; any other reply is handed on unchanged as
			// the failure message.
			String result = SdkApi.getInstance(context).login();
			if ("1".equals(result)) {
				// The name now in SdkInfo's shared user is saved as this device's last sign-in
				// before the listener hears of it.
				SdkInfo.setLoginUser(context, SdkInfo.getUserInfo().getUsername());
				main.post(() -> loginLinstener.onSuccess(SdkInfo.getUserInfo()));
			} else {
				main.post(() -> loginLinstener.onFailed(result));
			}
		});
	}

	public void setRoleInfo(RoleInfo roleInfo) {
		// Nothing is reported back; the call simply waits in the queue behind earlier requests.
		worker.execute(() -> SdkApi.getInstance(context).submitRole(roleInfo));
	}

	/**
	 * Sends the order; the server's reply {"a":1} means paid, else "b" says why not.
	 */
	public void pay(Activity activity, PayInfor payInfor) {
		this.activity = activity;
		worker.execute(() -> {
			String result = SdkApi.getInstance(context).submitPay(payInfor);
			try {
				// {"a":0,"b":"no funds"} gives onFailed("no funds") and {"a":1} gives onSuccess
				// with the whole text. Text that is not a JSON object, or has no integer "a",
				// falls to the catch, and the raw text becomes the message.
				JSONObject reply = new JSONObject(result);
				if (reply.getInt("a") == 1) {
					main.post(() -> payLinstener.onSuccess(result));
				} else {
					main.post(() -> payLinstener.onFailed(reply.optString("b")));
				}
			} catch (JSONException e) {
				main.post(() -> payLinstener.onFailed(result));
			}
		});
	}

	public void LoginOut(Activity activity) {
		// Clears the shared UserInfo in place without a server call, so any holder of it sees the
		// blanks; the name saved in preferences is kept. Success is reported at once on the
		// caller's thread.
		UserInfo user = SdkInfo.getUserInfo();
		user.setUsername(null);
		user.setToken(null);
		user.setLogin_time(null);
		loginOutLinstener.onSuccess();
	}

	public void showExitDialod(Activity activity) {
		this.activity = activity;
		// Not cancelable, so the dialog closes only through its two buttons, and each button
		// reports to the exit listener.
		new AlertDialog.Builder(activity)
				.setTitle("退出游戏")
				.setMessage("确定要退出游戏吗？")
				.setCancelable(false)
				.setPositiveButton("确定", (dialog, which) -> exitLinstener.onSuccess())
				.setNegativeButton("取消", (dialog, which) -> exitLinstener.onFailed())
				.show();
	}

	public void onCreate(Activity activity) {
		this.activity = activity;
	}

	public void onRestart(Activity activity) {
		this.activity = activity;
	}

	public void onStart(Activity activity) {
		this.activity = activity;
	}

	public void onResume(Activity activity) {
		this.activity = activity;
	}

	public void onPause(Activity activity) {
	}

	public void onStop(Activity activity) {
	}

	public void onDestroy(Activity activity) {
		// The field is cleared only if the destroyed activity is the one held, so destroying an
		// old activity after a newer one has resumed keeps the newer one.
		if (this.activity == activity) {
			this.activity = null;
		}
	}

	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void onConfigurationChanged(Configuration newConfig) {
	}
}
