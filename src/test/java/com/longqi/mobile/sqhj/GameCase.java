/*
 * Base for the app's Robolectric tests. Before each test it readies one shared SdkServer with an
 * empty updates folder and no recorded logins, roles or orders, and resets SDKUtil.username to
 * empty, which start then waits to see filled. Tests drive the game through call, read what the
 * native side sent through sent and countSent, and poll with waitFor for work done on other
 * threads.
 */
package com.longqi.mobile.sqhj;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sh.utils.FileTool;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import stubs.SdkServer;

/**
 * The app as it runs on a phone: the server stand-in behind the proxy setting, MainActivity started.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameCase {
    protected static SdkServer server;
    protected static File updates;
    protected ActivityController<MainActivity> game;

    @Before
    public void pointAtServer() throws IOException {
        // Static, so one server and one updates folder serve every test in the JVM; only their
        // records and files are reset.
        if (server == null) {
            updates = Files.createTempDirectory("updates").toFile();
            server = new SdkServer(updates);
        }
        server.proxy();
        // Deleting and then recreating the folder gives each test an empty updates folder.
        FileTool.delete(updates.getPath());
        updates.mkdirs();
        server.logins.clear();
        server.roles.clear();
        server.orders.clear();
        // An empty name means nobody is signed in; start polls for it to change.
        SDKUtil.username = "";
    }

    /** Starts MainActivity and waits for the sign-in. */
    protected MainActivity start() {
        // setup runs the activity through create, start and resume.
        game = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor("sign-in", () -> !SDKUtil.username.isEmpty());
        return game.get();
    }

    /** The game's script calls the native side. */
    protected void call(String id, String data) {
        assertTrue(id, game.get().nativeAndroid.call(id, data));
    }

    protected boolean sent(String message) {
        return countSent(message) > 0;
    }

    protected int countSent(String message) {
        // Locked on the list itself, because app threads may add to it while the test counts.
        synchronized (game.get().nativeAndroid.sent) {
            return (int) game.get().nativeAndroid.sent.stream().filter(message::equals).count();
        }
    }

    /** Runs the main looper and lets the app's threads work until cond holds. */
    public static void waitFor(String what, BooleanSupplier cond) {
        // At most 500 rounds, each advancing the main looper by 50 ms and sleeping 20 ms in real
        // time, so a failing wait takes at least 10 s of real time and 25 s of looper time.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (cond.getAsBoolean()) {
                return;
            }
            sleep(20);
        }
        fail("timed out waiting for " + what);
    }

    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A zip whose entries hold their own names. */
    protected static void zip(File file, String... entries) throws IOException {
        file.getParentFile().mkdirs();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            for (String entry : entries) {
                out.putNextEntry(new ZipEntry(entry));
                out.write(entry.getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    protected static void write(File file, String text) throws IOException {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    protected static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
