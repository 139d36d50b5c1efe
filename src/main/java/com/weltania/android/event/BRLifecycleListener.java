package com.weltania.android.event;

import android.app.Application;

/**
 * A channel's listener for the game activity's lifecycle (created ... destroyed).
 */
public interface BRLifecycleListener extends Application.ActivityLifecycleCallbacks {
}
