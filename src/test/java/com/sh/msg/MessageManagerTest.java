/*
 * Checks message handlers reached through the native call: game error logs written to a per-user,
 * per-hour file, resource paths logged once each, role events sent to the server with defaults for
 * bad values, and copy and open-link requests handed to the clipboard and a browser view.
 */
package com.sh.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.longqi.mobile.sqhj.GameCase;
import com.longqi.mobile.sqhj.MainActivity;
import com.longqi.mobile.sqhj.SDKUtil;
import com.sh.data.APPConfig;

import org.json.JSONObject;
import org.junit.Test;

import java.io.File;
import java.util.Date;

public class MessageManagerTest extends GameCase {

    @Test
    public void gameLogsGoToTheUsersHourFileAcrossPauses() throws Exception {
        start();
        call(MessageID.sendToNative, "a");
        call(MessageID.onError, "b");
        game.pause();
        game.resume();
        call(MessageID.onJSError, "c");
        game.pause();
        // The file name is the log path plus the username plus the local hour plus .log, so user
        // u5144_x at 14:00 gives u5144_x14.log. The pauses must not split the file or lose lines,
        // so all three lines are in it.
        File log = new File(APPConfig.ins.getAPP_logPath() + SDKUtil.username + new Date().getHours() + ".log");
        String[] lines = read(log).split("\n");
        assertEquals(3, lines.length);
        assertTrue(lines[0], lines[0].endsWith("  [ERROR]  Get sendToNative: a"));
        assertTrue(lines[2], lines[2].endsWith("  [ERROR]  Get @onJSError: c"));
    }

    @Test
    public void resourcePathsAreWrittenOnceEachToTheUsersFile() throws Exception {
        start();
        call(MessageID.ReqResourceUrlLog, "{\"roleName\":\"hero\",\"level\":\"3\",\"url\":\"a.png\"}");
        call(MessageID.ReqResourceUrlLog, "{\"roleName\":\"hero\",\"level\":\"3\",\"url\":\"a.png\"}");
        // Two identical entries and one that is not JSON yield a single line, written when the
        // print request comes.
        call(MessageID.ReqResourceUrlLog, "not json");
        call(MessageID.ReqPrintResourceUrlLog, "");
        assertEquals("hero,3,a.png\n\r", read(new File(APPConfig.ins.getAPP_logPath() + SDKUtil.username)));
    }

    @Test
    public void roleEventsReachTheServer() throws Exception {
        start();
        // sid "null" and level 5 arrive at the server as serverid 1, rolelevel 0 and partyroleid
        // 1; the level-up keeps its own level 6 and server name.
        call(MessageID.Req_apiCreateRole, "{\"sid\":\"null\",\"roleName\":\"hero\",\"level\":\"5\",\"roleId\":\"r1\",\"serverName\":\"s1\"}");
        call(MessageID.Req_apiLevelUp, "{\"sid\":\"2\",\"roleName\":\"hero\",\"level\":\"6\",\"roleId\":\"r1\",\"serverName\":\"s2\"}");
        call(MessageID.Req_apiEnterGame, "{\"sid\":\"2\"}");
        // A pay request that is not JSON sends no order.
        call(MessageID.Req_apiPay, "not json");
        waitFor("two role reports", () -> server.roles.size() == 2);
        JSONObject created = server.roles.get(0);
        assertEquals("1", created.getString("serverid"));
        assertEquals("0", created.getString("rolelevel"));
        assertEquals("1", created.getString("partyroleid"));
        assertEquals(SDKUtil.username, created.getString("username"));
        assertEquals("6", server.roles.get(1).getString("rolelevel"));
        assertEquals("s2", server.roles.get(1).getString("servername"));
        assertTrue(server.orders.isEmpty());
    }

    @Test
    public void copyPutsTheTextOnTheClipboard() {
        MainActivity activity = start();
        call(MessageID.Req_Copy, "invite-42");
        // The copied text is the clipboard's first item.
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("invite-42", cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void openLinkStartsABrowsableView() {
        MainActivity activity = start();
        call(MessageID.Req_windowOpen, "http://example.com/news");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The link is opened with ACTION_VIEW in the browsable category, with its data unchanged.
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertTrue(intent.hasCategory(Intent.CATEGORY_BROWSABLE));
        assertEquals("http://example.com/news", intent.getDataString());
    }
}
