/*
 * Bridges the Egret H5 game and native Android code, and initMsgs must run first. It stores the
 * activity and its EgretNativeAndroid instance, then registers one callback per message key, each
 * routing to handleMsg with its own key. handleMsg dispatches on the key to handlers that parse
 * JSON payloads and forward role events, payments and logout to the WeltaNiaApi SDK. Version,
 * clipboard, browser and resource-path requests go to VersionTool, GameTool and Android services
 * instead. sendMsg sends replies the other way through the same bridge.
 */
package com.sh.msg;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.weltania.android.bean.WeltaNiaPay;
import com.weltania.android.bean.WeltaNiaRole;
import com.weltania.android.core.WeltaNiaApi;
import com.longqi.mobile.sqhj.MainActivity;
import com.longqi.mobile.sqhj.SDKUtil;
import com.sh.data.APPConfig;
import com.sh.data.APPVersion;
import com.sh.utils.GameTool;
import com.sh.utils.MessageDialog;
import com.sh.utils.VersionTool;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.egret.runtime.launcherInterface.INativePlayer;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageManager {
    /**
     * Null until initMsgs runs; sendMsg and every registered callback go through it.
     */
    public EgretNativeAndroid nativeAndroid;

    /**
     * Shared instance; callbacks route into it, so state set by initMsgs is visible to them.
     */
    static public MessageManager ins = new MessageManager();
    /**
     * Set back to true before each remote version check in handlerReqGetVersion.
     */
    public boolean updateState = true;
    /**
     * 主界面引用
     */
    public MainActivity mainBaseActivity;


    /**
     * The anonymous callback captures msgId, so each registered handler tells handleMsg which
     * channel its payload arrived on.
     */
    private void addCallBack(final String msgId) {
        nativeAndroid.setExternalInterface(msgId, new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                ins.handleMsg(msgId, message);
            }
        });
    }

    /**
     * 向H5发送message
     *
     * @param msgId 消息ID
     * @param msg   消息内容
     */
    public void sendMsg(String msgId, String msg) {
        // A null message is sent as an empty string, so the bridge never receives null.
        if (msg == null) {
            msg = "";
        }
        nativeAndroid.callExternalInterface(msgId, msg);
    }

    /**
     * 初始化 游戏接受消息的cb
     *
     * @param mainBaseActivity
     */
    public void initMsgs(MainActivity mainBaseActivity) {
        // The activity's nativeAndroid must already exist; otherwise the setExternalInterface
        // calls below and later callExternalInterface calls throw NullPointerException.
        this.mainBaseActivity = mainBaseActivity;
        this.nativeAndroid = mainBaseActivity.nativeAndroid;

        addCallBack(MessageID.sendToNative);
        addCallBack(MessageID.onState);
        addCallBack(MessageID.onError);
        addCallBack(MessageID.onJSError);

        addCallBack(MessageID.Req_apiCreateRole);
        addCallBack(MessageID.Req_apiLevelUp);
        addCallBack(MessageID.Req_apiEnterGame);
        addCallBack(MessageID.Req_apiSelectServer);

        addCallBack(MessageID.Req_apiPay);
        addCallBack(MessageID.ReqResourceUrlLog);
        addCallBack(MessageID.ReqPrintResourceUrlLog);


        addCallBack(MessageID.ReqGetVersion);
        addCallBack(MessageID.Req_apiLeaveGame);
        addCallBack(MessageID.Req_Load_inGame);

        addCallBack(MessageID.Req_Copy);
        addCallBack(MessageID.Req_windowOpen);
        addCallBack(MessageID.Req_reUpdate);
    }

    /**
     * Returns null when data is not valid JSON, after printing the stack trace, so a caller must
     * check for null.
     */
    private JSONObject getJsonObj(String data) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;

    }

    /**
     * 接收来自H5的消息
     *
     * @param msgId 消息ID
     * @param data  消息内容
     */
    private void handleMsg(String msgId, String data) {
        // Registered keys without a case here fall out of the switch and are ignored.
        switch (msgId) {
            case MessageID.sendToNative:
            case MessageID.onError:
            case MessageID.onState:
            case MessageID.onJSError:
                GameTool.ins.Log("Get " + msgId + ": " + data, GameTool.LOG_ERR);
                break;
            case MessageID.Req_Load_inGame: {
                handlerReqLoadinGame(data);
                break;
            }
            case MessageID.Req_apiCreateRole: {
                // Create, level-up and enter-game reports share submitExtendData; the int code
                // picks the SDK role event.
                submitExtendData(Role_Create, data);
                break;
            }
            case MessageID.Req_apiLeaveGame: {
                handleReq_apiLeaveGame();
                break;
            }
            case MessageID.Req_apiLevelUp: {
                submitExtendData(Role_Level, data);
                break;
            }
            case MessageID.Req_apiEnterGame: {
                submitExtendData(Role_LoginGame, data);
                break;
            }
            case MessageID.Req_apiPay: {
                handleReq_apiPay(data);
                break;
            }

            case MessageID.Req_Copy: {
                handleCopy(data);
                break;
            }
            case MessageID.Req_reUpdate: {
                // The notice is handed to VersionTool.clearAllVersion; the payload itself is not
                // read.
                VersionTool.ins.clearAllVersion();
                break;
            }
            case MessageID.Req_windowOpen: {
                // The payload is parsed as a URI and opened with ACTION_VIEW in a browsable app;
                // if no app can handle it, startActivity throws ActivityNotFoundException, which
                // is not caught here.
                Uri uri = Uri.parse(data);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                mainBaseActivity.startActivity(intent);
            }
            break;

            case MessageID.ReqResourceUrlLog:
                handleReqResourceUrlLog(data);
                break;

            case MessageID.ReqPrintResourceUrlLog:
                // Appends the resource paths cached through ReqResourceUrlLog to the user's log
                // file; the payload is not read.
                GameTool.ins.printNativePath();
                break;
            case MessageID.ReqGetVersion:
                handlerReqGetVersion(data);
                break;
        }

    }

    private void handlerReqLoadinGame(String data) {
        // A payload equal to the current in-game version returns early; any other value goes to
        // VersionTool.handleInGameVersion.
        if (APPVersion.ins.getIngameVersion().equals(data)) {
            return;
        }
        VersionTool.ins.handleInGameVersion(data);
    }

    /**
     * SDK role-event codes for submitExtendData; the values only need to differ from each other,
     * and Role_Create also fixes the reported level at "0".
     */
    private final static int Role_Create = 2;
    private final static int Role_Level = 4;
    private final static int Role_LoginGame = 3;


    private void handlerReqGetVersion(String data) {
        System.out.println("所选版本:" + data);

        // When a new app package is required, the user gets a toast and H5 receives "cur_base",
        // e.g. current 3 and base 5 give "3_5". The version check below still runs afterwards.
        if (APPConfig.ins.getIsNeedLoadNewAPP()) {
            MessageDialog.ins.ShowAlert("请下载最新游戏客户端");
            int base = APPConfig.ins.getIntByBase("baseVersion");
            int cur = APPConfig.ins.getInt("baseVersion");

            sendMsg(MessageID.ResNeedLoadNewAPP, cur + "_" + base);
        }
        // An empty selected version ends the check at once with ResVersionFinish instead of
        // starting VersionTool.
        if (data.equalsIgnoreCase("")) {
            ins.sendMsg(MessageID.ResVersionFinish, "版本号空的");

            return;
        }
        updateState = true;
        VersionTool.ins.handleRemoteVersion(data);
    }


    /**
     * Expects roleName, level and url. The joined "name,level,url" line goes through GameTool's
     * LOG_NATIVE_PATH channel, so it is cached in memory, not written to the log file. A missing
     * key prints a stack trace and drops the entry.
     */
    private void handleReqResourceUrlLog(String data) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(data);
            String name = jsonObject.getString("roleName");
            String level = jsonObject.getString("level");
            String url = jsonObject.getString("url");
            GameTool.ins.Log(name + "," + level + "," + url, GameTool.LOG_NATIVE_PATH);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void handleReq_apiPay(String data) {
        JSONObject jsonObject = null;
        try {
            // Every field read below is required: a missing key, or a non-integer rmb or level,
            // throws JSONException and no payment window is opened.
            jsonObject = new JSONObject(data);
            //数额
            int rmb = jsonObject.getInt("rmb");
            //等级
            int level = jsonObject.getInt("level");
            //商品名
            String productName = jsonObject.getString("name");
            //服务器号
            String serverId = jsonObject.getString("sid");
            //角色id
            String roleId = jsonObject.getString("roleId");
            //服务器名
            String serverName = jsonObject.getString("serverName");
            //角色名

            String roleName = jsonObject.getString("roleName");
            //商品id
            String productId = jsonObject.getString("id");
            //订单号
            String orderId = jsonObject.getString("orderId");
            //透传参数 用于支付成功透传给 服务器,必传字段
            String extInfo = roleId + "_" + productId;
            // The pass-through string joins role id, product id, SDK username, current millis,
            // role name and server id with underscores, e.g.
            // "r1_p9_<user>_<millis>_<roleName>_s2". The price below is rmb times 100 because the
            // SDK counts in fen, so rmb 6 becomes 600.
            extInfo += "_" + SDKUtil.username + "_" + System.currentTimeMillis() + "_" + roleName + "_" + serverId;

            //初始化订单信息

            WeltaNiaPay pay = new WeltaNiaPay();
            //用户透传参数
            pay.setExtInfo(extInfo)
                    //商品 productId 必传字段
                    .setProductId(productId)
                    //商品 productName 必传字段
                    .setProductName(productName)
                    //描述 productDesc 必传字段
                    .setProductDesc("购买" + productName)
                    //购买数量，productCount 传 1
                    .setProductCount("1")
                    //价格 productPrice 必传字段 SDK 计算单位为分，
                    // 如游戏中 1 元人民币 = 10 游戏 币或 1 元 充值 6 个游戏币可用
                    // 100%做到总充值额 = 元 人民币 * 比例 的效果
                    .setProductPrice(rmb * 100)
                    //游戏 虚拟货币单位，如游戏中： 元宝，金币，水晶等 字符串组合类型，50 个字符
                    .setCurrencyName("灵符")
                    //设置游戏币对人民币汇率, 整数，如上汇率为 1，设置不正确将引起累
                    //计充值额和具体掉单订单金额对不上
                    .setExchangeRate("1")
                    .setRoleId(roleId)
                    .setRoleName(roleName)
                    .setServerId(serverId)
                    .setServerName(serverName)
                    .setOrderNum(orderId);
            //调起支付界面
            WeltaNiaApi.getInstance().onPay(pay);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Copies the raw payload to the system clipboard as plain text; "Label" is only the clip's
     * description.
     */
    private void handleCopy(String data) {
        System.out.println("所选版本:" + data);
        //获取剪贴板管理器：
        ClipboardManager cm = (ClipboardManager) mainBaseActivity.getSystemService(Context.CLIPBOARD_SERVICE);
// 创建普通字符型ClipData
        ClipData clipData = ClipData.newPlainText("Label", data);
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(clipData);
    }

    private void submitExtendData(int type, String data) {

        JSONObject jsonObject = null;
        try {
            // Any missing key read below throws JSONException and the role report is skipped; a
            // sid holding the text "null" is reported as server "1".
            jsonObject = new JSONObject(data);
            //服务器id，缺省为 1
            String ser_id = "null".equals(jsonObject.getString("sid")) ? "1" : jsonObject.getString("sid");

            // For Role_Create (2) the name and id come from the JSON but the level is fixed at
            // "0"; for Role_Level and Role_LoginGame all three come from the JSON.
            String role_name = type == 1 ? "0" : jsonObject.getString("roleName");
            String role_level = type == 1 || type == Role_Create ? "0" : jsonObject.getString("level");
            String role_id = type == 1 ? "0" : jsonObject.getString("roleId");
            String serverName = jsonObject.getString("serverName");
            WeltaNiaRole role = new WeltaNiaRole();
            // Creation time is sent in whole seconds since the epoch; fields with no game data are
            // filled with fixed placeholders.
            role.setRoleId(role_id)
                    .setRoleName(role_name)
                    .setRoleLevel(role_level)
                    .setServerId(ser_id)
                    .setServerName(serverName)
                    .setBalance("0")
                    .setCreateTime(System.currentTimeMillis() / 1000 + "")
                    .setPartyId("0")
                    .setPartyName("帮派/工会名")
                    .setVipLevel("0")
                    .setRolePower("0")
                    .setReincarnation("0")
                    .setProfession("0")
                    .setGender(WeltaNiaRole.Gender.unknown);

            // Maps the internal code to the SDK event: 2 create, 3 online, 4 levelUp; any other
            // code leaves the event unset.
            switch (type) {
                case Role_Create:
                    role.setRoleEvent(WeltaNiaRole.Event.create);
                    break;
                case Role_LoginGame:
                    role.setRoleEvent(WeltaNiaRole.Event.online);
                    break;
                case Role_Level:
                    role.setRoleEvent(WeltaNiaRole.Event.levelUp);
                    break;
                default:
                    break;
            }
            //调用提交角色数据接口
            WeltaNiaApi.getInstance().onUpRole(role);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private void handleReq_apiLeaveGame() {
        // Logout is delegated to the SDK; nothing is sent back to H5 here.
        WeltaNiaApi.getInstance().onLogout();
    }
}
