/*
 * Checks version handling against update files placed under the updates folder: answers to version
 * checks, stepwise updates and their records, the base-version check, in-game preloads, undoing an
 * update, failed downloads, the record written when the package is added, cache upkeep, and
 * debug-only toasts. The installed version in these tests is 30001, and records are keyed by
 * version with a time in whole days.
 */
package com.sh.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.longqi.mobile.sqhj.GameCase;
import com.sh.data.APPConfig;
import com.sh.data.APPVersion;
import com.sh.msg.MessageID;
import com.sh.receiver.APPReceiver;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class VersionToolTest extends GameCase {
    /**
     * Whole days since the epoch in UTC: 86400000 ms is one day, so any time today gives the same
     * number.
     */
    static final int TODAY = (int) (System.currentTimeMillis() / 86400000L);

    private File host(String path) {
        // Files under updates/sqhj are what the server offers for download.
        return new File(updates, "sqhj/" + path);
    }

    private File gameFile(String name) {
        return new File(APPConfig.ins.getAPP_gameDir() + name);
    }

    /** The update's thread records the version after it tells the game. */
    private static void waitForRecord(String version) {
        waitFor("record of " + version, () -> APPVersion.ins.versionObj != null && APPVersion.ins.versionObj.has(version));
        // Gives the update thread time to finish writing the record after the key appears.
        sleep(100);
    }

    @Test
    public void versionCheckAnswersEmptyAndCurrentVersions() {
        start();
        call(MessageID.ReqGetVersion, "");
        // An empty version and the installed 30001 each get their own finish answer.
        assertTrue(sent("ResVersionFinish 版本号空的"));
        call(MessageID.ReqGetVersion, "30001");
        assertTrue(sent("ResVersionFinish 版本ok"));
    }

    @Test
    public void newerVersionIsLoadedVersionByVersionAndKept() throws Exception {
        write(host("30002/files"), "a.zip\nb.zip\n");
        zip(host("30002/a.zip"), "res_30002/a.txt");
        zip(host("30002/b.zip"), "res_30002/b.txt");
        write(host("30003/files"), "c.zip");
        zip(host("30003/c.zip"), "res_30003/c.txt");
        start();
        // From 30001 the update goes to 30002, then 30003. Each zip gets a start message, so 30002
        // with two zips sends its start twice and 30003 sends it once.
        call(MessageID.ReqGetVersion, "30003");
        waitFor("update", () -> sent("ResVersionFinish 版本ok"));
        waitForRecord("30003");
        assertEquals(2, countSent("ResVersionUpdate 开始下载版本:30002"));
        assertEquals(1, countSent("ResVersionUpdate 开始下载版本:30003"));
        assertTrue(gameFile("res_30002/b.txt").exists());
        assertTrue(gameFile("res_30003/c.txt").exists());
        // The downloaded zip is removed after it is unpacked.
        assertFalse(gameFile("tmpGame.zip").exists());
        assertEquals(TODAY, APPVersion.ins.versionObj.getJSONObject("30003").getInt("time"));

        game.pause().stop().destroy();
        // After a full restart the version still reads 30003, so it is kept on disk.
        start();
        assertEquals("30003", APPVersion.ins.getVersion());
    }

    @Test
    public void higherBaseVersionAsksForANewApp() throws Exception {
        start();
        write(gameFile("config.json"), "{\"baseVersion\":2,\"version\":\"30001\"}");
        call(MessageID.ReqGetVersion, "30001");
        assertEquals("请下载最新游戏客户端", ShadowToast.getTextOfLatestToast());
        // The baseVersion 2 from config.json comes first in the message text 2_1.
        assertTrue(sent("ResNeedLoadNewAPP 2_1"));
    }

    @Test
    public void inGamePreloadIsLoadedOncePerVersion() throws Exception {
        zip(host("severResource_40001.zip"), "pre_40001/p.txt");
        start();
        call(MessageID.Req_Load_inGame, "40001");
        waitFor("preload", () -> "40001".equals(APPVersion.ins.getIngameVersion()));
        assertTrue(sent("ResLoad_inGame 预加载成功"));
        assertTrue(gameFile("pre_40001/p.txt").exists());
        // A second request for a version already preloaded sends no second success message.
        call(MessageID.Req_Load_inGame, "40001");
        sleep(300);
        assertEquals(1, countSent("ResLoad_inGame 预加载成功"));
    }

    @Test
    public void reUpdateDropsTheRemoteVersionsFiles() throws Exception {
        write(host("30002/files"), "a.zip");
        zip(host("30002/a.zip"), "res_30002/a.txt");
        start();
        call(MessageID.ReqGetVersion, "30002");
        waitFor("update", () -> sent("ResVersionFinish 版本ok"));
        waitForRecord("30002");
        call(MessageID.Req_reUpdate, "");
        // Undoing the update drops res_30002 and falls back to the installed 30001.
        assertFalse(gameFile("res_30002").exists());
        assertEquals("30001", APPVersion.ins.getVersion());
    }

    @Test
    public void failedDownloadsLeaveTheGameRunning() throws Exception {
        start();
        // Neither 39999 nor 49999 is hosted; the update stops at its first step, 30002, and
        // neither success answer is sent.
        call(MessageID.ReqGetVersion, "39999");
        call(MessageID.Req_Load_inGame, "49999");
        waitFor("update failure", () -> sent("ResUpdateFail 更新失败:30002"));
        sleep(500);
        assertFalse(sent("ResVersionFinish 版本ok"));
        assertFalse(sent("ResLoad_inGame 预加载成功"));
        assertEquals("30001", APPVersion.ins.getVersion());
        assertFalse(game.get().isFinishing());
    }

    @Test
    public void packageAddedWritesTheVersionsFile() throws Exception {
        start();
        Context app = RuntimeEnvironment.getApplication();
        APPReceiver receiver = new APPReceiver();
        // A package other than the app's writes no versions file.
        receiver.onReceive(app, new Intent("android.intent.action.PACKAGE_ADDED", Uri.parse("package:com.example.other")));
        assertFalse(new File(APPVersion.ins.getTotalVersions()).exists());
        receiver.onReceive(app, new Intent("android.intent.action.PACKAGE_ADDED", Uri.parse("package:" + app.getPackageName())));
        APPVersion.ins.load();
        JSONObject info = APPVersion.ins.versionObj.getJSONObject("30001");
        // The app's own package writes a 30001 record holding version 1_30001 and today's day
        // number.
        assertEquals("1_30001\n", info.getString("version"));
        assertEquals(TODAY, info.getInt("time"));
    }

    @Test
    public void cacheUpkeepDropsOtherVersionsAndOldRecords() throws Exception {
        start();
        // Records are 11, 10 and 0 days old; upkeep keeps 29991 at 10 days and drops 29990 at 11,
        // so the cut lies between them.
        write(new File(APPVersion.ins.getTotalVersions()), "{\"29990\":{\"time\":" + (TODAY - 11) + "},"
                + "\"29991\":{\"time\":" + (TODAY - 10) + "},\"3000\":{\"time\":" + TODAY + "}}");
        write(gameFile("res_29991.txt"), "old");
        write(gameFile("res_30001.txt"), "now");
        write(new File(APPConfig.ins.getAPP_preloadPath() + "/30001/pre.txt"), "pre");
        APPVersion.ins.load();
        // Copies the preload files of 30001 into the game folder.
        VersionTool.ins.copyCacheFiles("30001");
        assertTrue(gameFile("pre.txt").exists());
        call(MessageID.ReqGetVersion, "30001");
        // Checking 30001 deletes res_29991.txt, which belongs to another version, and keeps
        // res_30001.txt.
        assertFalse(gameFile("res_29991.txt").exists());
        assertTrue(gameFile("res_30001.txt").exists());
        JSONObject kept = new JSONObject(read(new File(APPVersion.ins.getTotalVersions())));
        assertFalse(kept.has("29990"));
        assertTrue(kept.has("29991"));
        assertTrue(kept.has("30001"));
    }

    @Test
    public void debugLogsAreShownOnlyWhereTheConfigSaysDebug() throws Exception {
        start();
        MessageDialog.ins.Log("step one");
        assertFalse("step one".equals(ShadowToast.getTextOfLatestToast()));
        // Setting debug in config.json turns the toasts on with no restart.
        write(gameFile("config.json"), "{\"debug\":true}");
        MessageDialog.ins.Log("step two");
        assertEquals("step two", ShadowToast.getTextOfLatestToast());
    }
}
