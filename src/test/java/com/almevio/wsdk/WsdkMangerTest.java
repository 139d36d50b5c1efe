/*
 * Checks through the running app that a pay call reaches the server with the order's fields and is
 * refused until the server marks the order paid. It also checks that WsdkManger follows the
 * activity's lifecycle and logs forwarded calls.
 */
package com.almevio.wsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.res.Configuration;

import com.longqi.mobile.sqhj.GameCase;
import com.longqi.mobile.sqhj.MainActivity;
import com.longqi.mobile.sqhj.SDKUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class WsdkMangerTest extends GameCase {

    @Test
    public void payIsRefusedUntilTheServerHasTheOrderPaid() throws Exception {
        start();
        String order = "{\"rmb\":6,\"level\":3,\"name\":\"灵符\",\"sid\":\"2\",\"roleId\":\"r1\","
                + "\"serverName\":\"s2\",\"roleName\":\"hero\",\"id\":\"p6\",\"orderId\":\"o-1\"}";
        call("1007", order);
        waitFor("unpaid answer", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // The order as sent: orderId o-1 fills both cporderid and extrasparams, rmb 6 becomes
        // amount 6.0, count is 1, id p6 becomes goodsid, and username is the signed-in user.
        JSONObject sentOrder = server.orders.get(0);
        assertEquals("o-1", sentOrder.getString("cporderid"));
        assertEquals("o-1", sentOrder.getString("extrasparams"));
        assertEquals(6.0, sentOrder.getDouble("amount"), 0);
        assertEquals(1, sentOrder.getInt("count"));
        assertEquals("p6", sentOrder.getString("goodsid"));
        assertEquals(SDKUtil.username, sentOrder.getString("username"));

        server.markPaid("o-1");
        // The same order sent a second time, now paid on the server, gets the paid answer.
        call("1007", order);
        waitFor("paid answer", () -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
    }


    @Test
    public void lifecycleReachesTheSdk() {
        MainActivity activity = start();
        WsdkManger sdk = WsdkManger.getInstance(activity);
        game.pause().stop();
        // Cleared by hand so the assert after restart and resume shows the manager took the
        // activity back.
        sdk.activity = null;
        game.restart().resume();
        assertSame(activity, sdk.activity);
        activity.onConfigurationChanged(new Configuration());
        activity.onRequestPermissionsResult(7, new String[0], new int[0]);
        // Each forwarded call logs its start exactly once under the WELTANIA tag.
        assertEquals(1, ShadowLog.getLogsForTag("WELTANIA").stream()
                .filter(l -> l.msg.startsWith("onConfiguration...start...")).count());
        assertEquals(1, ShadowLog.getLogsForTag("WELTANIA").stream()
                .filter(l -> l.msg.startsWith("onRequestPermissionsResult...start...7")).count());
        game.pause().stop().destroy();
        assertNull(sdk.activity);
    }
}
