// Stand-in for the Egret native runtime (not served by any registry). It runs no game script: it
// keeps the interfaces that the native side registers, so that the game's side (a test, or the
// start's typed lines) can call them with call(), and shows each message sent to the game.
package org.egret.egretnativeandroid;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import org.egret.runtime.launcherInterface.INativePlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EgretNativeAndroid {
    private final Map<String, INativePlayer.INativeInterface> interfaces = new HashMap<>();
    /** Each message sent to the game, as "name value". */
    public final List<String> sent = new ArrayList<>();
    private final FrameLayout root;

    public EgretNativeAndroid(Context context) {
        root = new FrameLayout(context);
        root.setBackgroundColor(Color.rgb(0x20, 0x30, 0x60));
    }

    /** Loads the game from url; the stand-in only keeps it. */
    public boolean initialize(String url) {
        System.out.println("[egret] game started: " + url);
        return true;
    }

    /** The view that shows the game. */
    public FrameLayout getRootFrameLayout() {
        return root;
    }

    public void setExternalInterface(String name, INativePlayer.INativeInterface callback) {
        interfaces.put(name, callback);
    }

    /** Native to game. */
    public void callExternalInterface(String name, String value) {
        synchronized (sent) {
            sent.add(name + " " + value);
        }
        System.out.println("[egret] to game: " + name + " " + value);
    }

    /** Game to native, as the game's script calls a registered interface; false where none is. */
    public boolean call(String name, String value) {
        INativePlayer.INativeInterface callback = interfaces.get(name);
        if (callback != null) {
            callback.callback(value);
        }
        return callback != null;
    }
}
