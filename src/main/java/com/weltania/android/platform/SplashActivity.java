/*
 * Opens the game's main screen once the SDK splash finishes.
 */
package com.weltania.android.platform;

import com.weltania.android.utils.BRUtils;
import com.almevio.wsdk.WanSplashActivity;

public class SplashActivity extends WanSplashActivity {

    @Override
    public void onSplashStop() {
        BRUtils.toGameMain(this);
    }
}
