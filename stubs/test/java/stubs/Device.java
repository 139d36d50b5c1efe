// Stand-in for the phone: starts the server stand-in, points the app at it, launches the
// manifest's launcher activity under Robolectric and follows the activities that it starts, as a
// device would. Then it reads typed lines until end of input:
//   <message id> <data>   a call from the game's script to the native side, e.g. 1011 hello
//   back                  the back key
//   yes | no              answers the dialog on screen
// and prints what the app shows: the activity on screen, toasts, dialogs, intents for other apps
// (the Egret stand-in prints each message sent to the game).
// Start: mvn -q test-compile exec:java@start [-Dupdates=<folder of the update host>]
package stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.sh.msg.MessageManager;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.time.Duration;

public class Device {

    public static void main(String[] args) throws Exception {
        System.setProperty("updates", args.length > 0 ? args[0] : "stubs/updates");
        System.exit(new JUnitCore().run(Phone.class).wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Phone {
        private ActivityController<? extends Activity> screen;
        private int toasts;
        private Dialog dialog;

        @Test
        public void run() throws Exception {
            // made inside the phone's sandbox, so that its TLS uses the same security providers as the app's
            File updates = new File(System.getProperty("updates"));
            SdkServer server = new SdkServer(updates).proxy();
            System.out.println("[device] server stand-in on 127.0.0.1:" + server.port() + ", update host files: " + updates);
            try {
                phone();
            } finally {
                server.stop();
            }
        }

        private void phone() throws Exception {
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            show(launch);
            settle();
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
            for (String line; (line = in.readLine()) != null; ) {
                line = line.trim();
                if (line.isEmpty()) {
                    continue;
                }
                Activity activity = screen.get();
                if (line.equals("back")) {
                    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                } else if (line.equals("yes") || line.equals("no")) {
                    if (dialog instanceof AlertDialog && dialog.isShowing()) {
                        ((AlertDialog) dialog).getButton(line.equals("yes")
                                ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
                    } else {
                        System.out.println("[device] no dialog on screen");
                    }
                } else {
                    String[] call = line.split(" ", 2);
                    if (MessageManager.ins.nativeAndroid == null
                            || !MessageManager.ins.nativeAndroid.call(call[0], call.length > 1 ? call[1] : "")) {
                        System.out.println("[device] the native side does not take " + call[0]);
                    }
                }
                settle();
                if (screen.get().isDestroyed()) {
                    return;
                }
            }
            screen.pause().stop().destroy();
        }

        private void show(Intent intent) throws Exception {
            if (screen != null) {
                screen.pause().stop();
            }
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> old = screen;
            screen = Robolectric.buildActivity(cls, intent).setup();
            if (old != null && old.get().isFinishing()) {
                old.destroy();
            }
            System.out.println("[device] on screen: " + cls.getSimpleName());
        }

        /** Lets about two seconds pass, on the app's clock and the threads' too, and shows what came. */
        private void settle() throws Exception {
            for (int i = 0; i < 80; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(25);
                if (ShadowToast.shownToastCount() > toasts) {
                    toasts = ShadowToast.shownToastCount();
                    System.out.println("[device] toast: " + ShadowToast.getTextOfLatestToast());
                }
                Dialog latest = ShadowAlertDialog.getLatestDialog();
                if (latest != null && latest != dialog && latest.isShowing()) {
                    dialog = latest;
                    ShadowAlertDialog d = shadowOf((AlertDialog) latest);
                    System.out.println("[device] dialog: " + d.getTitle() + " / " + d.getMessage() + " (yes or no)");
                }
                Intent started = shadowOf(screen.get()).getNextStartedActivity();
                if (started != null && started.getComponent() != null
                        && started.getComponent().getPackageName().equals(screen.get().getPackageName())) {
                    show(started);
                } else if (started != null) {
                    System.out.println("[device] intent for another app: " + started.getAction() + " " + started.getDataString());
                }
                if (screen.get().isFinishing()) {
                    System.out.println("[device] " + screen.get().getClass().getSimpleName() + " closed");
                    screen.pause().stop().destroy();
                    return;
                }
            }
        }
    }
}
