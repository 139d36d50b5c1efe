/*
 * Fixed string keys for the bridge between the Egret H5 game and native Android code. The request
 * keys name channels that MessageManager.initMsgs registers callbacks for and handleMsg switches
 * on. The Res keys name native-to-H5 messages, such as ResNeedLoadNewAPP and ResVersionFinish sent
 * from MessageManager.
 */
package com.sh.msg;

/**
 * Each value that handleMsg uses as a case label must differ from the others, because a switch on
 * strings rejects duplicate case constants at compile time.
 */
public class MessageID {
    //egts -> native

    public static final String sendToNative = "sendToNative";
    /**
     * The @-prefixed keys are engine status and error channels; handleMsg only writes their
     * payload to the log at error level.
     */
    public static final String onError = "@onError";
    public static final String onJSError = "@onJSError";
    public static final String onState = "@onState";
    /**
     * The payload is an in-game version string, compared against APPVersion before VersionTool is
     * asked to handle it.
     */
    public static final String Req_Load_inGame = "1009";
    //角色创建
    public static final String Req_apiCreateRole = "1004";
    //角色升级
    public static final String Req_apiLevelUp = "1005";
    //进入游戏
    public static final String Req_apiEnterGame = "1001";
    //选择服务器
    public static final String Req_apiSelectServer = "1002";
    //角色选择
    public static final String Req_toQufu = "1008";
    //充值
    public static final String Req_apiPay = "1007";

    public static final String Req_apiLoginServer = "1006";
    //登出
    public static final String Req_apiLeaveGame = "1003";
    //远端新资源提醒 1025
    public static final String Req_reUpdate = "1025";
    //复制
    public static final String Req_Copy = "1011";
    //window 链接打开
    public static final String Req_windowOpen = "1012";
    //版本获取
    public static final String ReqGetVersion = "ReqGetVersion";
    //路径
    public static final String ReqResourceUrlLog = "10001";
    //路径
    public static final String ReqPrintResourceUrlLog = "10002";
    //gui头部名字返回
    public static final String ReqGetUserName = "ReqGetUserName";
    //  native -> egets
    //重启游戏
    public static final String ResReLoadGame = "ResReLoadGame";
    public static final String ResOrientationChange = "ResOrientationChange";
    public static final String ResUpdateFail = "ResUpdateFail";
    //新资源提醒
    public static final String ResVersionUpdate = "ResVersionUpdate";
    //新包提醒
    public static final String ResNeedLoadNewAPP = "ResNeedLoadNewAPP";
    //版本获取情况反馈
    public static final String ResVersionFinish = "ResVersionFinish";
    //游戏进入的是否，可以删除countdown
    public static final String ResLoad_inGame = "ResLoad_inGame";
    //名字
    public static final String ResGetUserName = "ResGetUserName";
    //退出游戏码
    public static final String ResExitGame = "ResExitGame";


}
