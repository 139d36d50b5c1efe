package com.almevio.wsdk;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Shows the SDK's splash for a moment, then hands on with onSplashStop().
 */
public abstract class WanSplashActivity extends Activity {
	/**
	 * Used as the delay in milliseconds: 1500 keeps the splash up for one and a half seconds.
	 */
	static final long SPLASH_MILLIS = 1500;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The splash art is a plain placeholder: one solid colour.
		View splash = new View(this);
		splash.setBackgroundColor(Color.rgb(0x1C, 0xD6, 0x7E));
		setContentView(splash);
		// Posted on the main looper, so onSplashStop() runs on the UI thread once, 1500 ms after
		// each onCreate.
		new Handler(Looper.getMainLooper()).postDelayed(this::onSplashStop, SPLASH_MILLIS);
	}

	public abstract void onSplashStop();
}
