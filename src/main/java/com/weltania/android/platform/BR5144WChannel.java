/*
 * Adapts the WeltaNia channel layer to the WsdkManger SDK. Each WeltaNia operation (init, login,
 * role report, payment, logout, exit) becomes a WsdkManger call, and the SDK's listener callbacks
 * are routed back into the base class's success and failure reporters. The init listener is
 * attached in onInit. The switch, login, logout, payment and exit listeners are all attached in
 * onLogin just before login is requested, so those outcomes reach the base class only after
 * onLogin has run. The constructor registers this object as its own lifecycle listener, so
 * activity, permission, result and configuration events are forwarded to the SDK.
 */
package com.weltania.android.platform;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.weltania.android.bean.WeltaNiaPay;
import com.weltania.android.bean.WeltaNiaRole;
import com.weltania.android.bean.WeltaNiaState;
import com.weltania.android.event.BRLifecycleListener;
import com.weltania.android.utils.BRJson;
import com.weltania.android.utils.BRLogger;
import com.weltania.android.utils.BRUtils;
import com.almevio.wsdk.WsdkManger;
import com.almevio.wsdk.domain.PayInfor;
import com.almevio.wsdk.domain.RoleInfo;
import com.almevio.wsdk.domain.UserInfo;

import java.util.Arrays;

public class BR5144WChannel extends WeltaNiaChannel implements BRLifecycleListener {

    /**
     * Label logged by the constructor to show which channel is active.
     */
    static final String TAG = "5144玩";
    static final String FLAG = "brxin5144";

    public BR5144WChannel() {
        // Registering here means the lifecycle overrides below receive events as soon as the
        // channel is constructed.
        super.addOnLifecycleListener(this);
        BRLogger.d("WELTANIA.CHANNEL: %s", TAG);
    }

    @Override
    protected void setSdkCode(String appCode, String sdkCode) {
        // Both arguments are ignored; the base class always receives this channel's fixed app code
        // and SDK code.
        super.setSdkCode("brxin5144", "brxin5144_sdk");
    }

    @Override
    public void onInit(WeltaNiaState state) {

        BRLogger.d("onInit...start...");

        // The listener is attached before init is called, so a result reported during init already
        // has a receiver.
        WsdkManger.getInstance(getActivity()).setInitLinstener(new WsdkManger.InitLinstener() {
            @Override
            public void onSuccess() {
                BRLogger.d("");
                // The WeltaNiaChannel versions are called explicitly here so that any override in
                // this class cannot intercept the result.
                BR5144WChannel.super.onInitSuccess();
            }

            @Override
            public void onFailed() {
                BRLogger.d("");
                BR5144WChannel.super.onInitFailure("");
            }
        });

        WsdkManger.getInstance(getActivity()).init(getActivity());

        BRLogger.d("onInit....end....");
    }

    @Override
    public void onLogin(boolean isSwitch) {

        BRLogger.d("onLogin...start...%s", String.valueOf(isSwitch));

        WsdkManger.getInstance(getActivity()).setSwitchUserLinstener(new WsdkManger.SwitchUserLinstener() {
            @Override
            public void onSuccess(UserInfo info) {
                BRLogger.d("%s", info);
                // Unlike the other callbacks, this goes through this rather than super, so an
                // override of onSwitchSuccess would be used; only the new username is passed on.
                BR5144WChannel.this.onSwitchSuccess(info.getUsername());
            }

            @Override
            public void onFailed() {
                BRLogger.d("");
                BR5144WChannel.super.onLogoutFailure();
            }
        });

        WsdkManger.getInstance(getActivity()).setLoginLinstener(new WsdkManger.LoginLinstener() {
            @Override
            public void onSuccess(UserInfo info) {
                BRLogger.d("%s", info);
                // Only the username is taken from UserInfo and handed to the base class.
                BR5144WChannel.super.onLoginSuccess(info.getUsername());
            }

            @Override
            public void onFailed(String s) {
                BRLogger.d("%s", s);
                BR5144WChannel.super.onLoginFailure(s);
            }
        });

        WsdkManger.getInstance(getActivity()).setLoginOutLinstener(new WsdkManger.LoginOutLinstener() {
            @Override
            public void onSuccess() {
                BRLogger.d("");
                BR5144WChannel.super.onLogoutSuccess();
            }

            @Override
            public void onFailed() {
                BRLogger.d("");
                BR5144WChannel.super.onLoginFailure("");
            }
        });

        WsdkManger.getInstance(getActivity()).setPayLinstener(new WsdkManger.PayLinstener() {
            @Override
            public void onSuccess(String s) {
                BRLogger.d("%s", s);
                BR5144WChannel.super.onPaymentSuccess();
            }

            @Override
            public void onCancel(String s) {
                BRLogger.d("%s", s);
                // A cancel is reported exactly like a failure, through onPaymentFailure with an
                // empty message; the SDK's string is only logged.
                BR5144WChannel.super.onPaymentFailure("");
            }

            @Override
            public void onFailed(String s) {
                BRLogger.d("%s", s);
                BR5144WChannel.super.onPaymentFailure("");
            }
        });

        WsdkManger.getInstance(getActivity()).setExitLinstener(new WsdkManger.ExitLinstener() {
            @Override
            public void onSuccess() {
                BRLogger.d("");
                BR5144WChannel.super.onExitSuccess();
            }

            @Override
            public void onFailed() {
                BRLogger.d("");
                BR5144WChannel.super.onExitCancel();
            }
        });

        // Called last, so every listener above is in place before the SDK can report a login,
        // switch, logout, payment or exit.
        WsdkManger.getInstance(getActivity()).login(getActivity());

        BRLogger.d("onLogin....end....");
    }

    @Override
    public void onUpRole(WeltaNiaState state, WeltaNiaRole role) {

        BRLogger.d("onUpRole...start...%s", BRJson.toJson(role));

        // Every text value from the role passes through fmtNull before it is set on RoleInfo.
        RoleInfo roleInfo = new RoleInfo();
        roleInfo.setServerId(fmtNull(role.getServerId()));
        roleInfo.setServerName(fmtNull(role.getServerName()));
        roleInfo.setRoleName(fmtNull(role.getRoleName()));
        roleInfo.setRoleId(fmtNull(role.getRoleId()));
        roleInfo.setRoleLevel(fmtNull(role.getRoleLevel()));
        roleInfo.setRoleCreateTime(fmtNull(role.getCreateTime()));

        roleInfo.setProfession(fmtNull(role.getProfession()));
        // The channel requires values for fields that WeltaNiaRole does not supply, so fixed
        // placeholders are sent instead.
        roleInfo.setProfessionId("1");

        // Only equality with male is tested, so any other gender value, including null, maps to
        // the second label.
        roleInfo.setGameRoleGender(role.getGender() == WeltaNiaRole.Gender.male ? "男" : "女");
        roleInfo.setGameRolePower(fmtNull(role.getRolePower()));
        roleInfo.setVipLevel(fmtNull(role.getVipLevel()));
        roleInfo.setGameRoleBalance(fmtNull(role.getBalance()));

        roleInfo.setPartyName(fmtNull(role.getPartyName()));
        roleInfo.setPartyId(fmtNull(role.getPartyId()));
        roleInfo.setPartyRoleName("无");
        roleInfo.setPartyRoleId("1");

        roleInfo.setFriendlist("无");

        WsdkManger.getInstance(getActivity()).setRoleInfo(roleInfo);
        // Success is reported as soon as the role is handed to the SDK; no SDK callback is
        // awaited.
        onUpRoleSuccess();

        BRLogger.d("onUpRole....end....");
    }

    @Override
    public void onPayment(WeltaNiaState state, WeltaNiaPay pay) {

        BRLogger.d("onPayment...start...%s", BRJson.toJson(pay));

        PayInfor payInfor = new PayInfor();
        // The price is divided by 100 after fmtDouble, so a product price of 600 is sent as an
        // amount of 6.0.
        payInfor.setAmount(BRUtils.fmtDouble(pay.getProductPrice()) / 100.0);
        payInfor.setServerId(fmtNull(pay.getServerId()));
        payInfor.setRoleId(fmtNull(pay.getRoleId()));
        payInfor.setGoodsID(fmtNull(pay.getProductId()));
        payInfor.setGoodsName(fmtNull(pay.getProductName()));
        // The order number is used both as the CP order ID and as the extras parameter, and unlike
        // most fields it does not pass through fmtNull.
        payInfor.setCpOrderID(pay.getOrderNum());
        // The product count goes through fmtInt because the SDK takes an integer.
        payInfor.setCount(BRUtils.fmtInt(pay.getProductCount()));
        payInfor.setGoodsdesc(fmtNull(pay.getProductDesc()));
        payInfor.setExtrasParams(pay.getOrderNum());

        payInfor.setServerName(fmtNull(pay.getServerName()));
        payInfor.setRoleName(fmtNull(pay.getRoleName()));
        payInfor.setUserLevel(fmtNull(pay.getRoleLevel()));
        payInfor.setVipLevel(fmtNull(pay.getVipLevel()));
        payInfor.setGameRoleBalance(fmtNull(pay.getBalance()));
        payInfor.setPartyName(fmtNull(pay.getPartyName()));

        // The result arrives through the pay listener registered in onLogin, not from this call.
        WsdkManger.getInstance(getActivity()).pay(getActivity(), payInfor);

        BRLogger.d("onPayment....end....");
    }

    @Override
    public void onLogout(WeltaNiaState state) {
        BRLogger.d("onLogout...start...");

        // The result is delivered to the logout listener registered in onLogin.
        WsdkManger.getInstance(getActivity()).LoginOut(getActivity());

        BRLogger.d("onLogout....end....");
    }

    @Override
    public void onExit() {
        BRLogger.d("onExit...start...");

        // The dialog's result reaches onExitSuccess or onExitCancel through the exit listener set
        // in onLogin.
        WsdkManger.getInstance(getActivity()).showExitDialod(getActivity());

        BRLogger.d("onExit....end....");
    }

    @Override
    public void onFloating(boolean bShow) {
        // Only logs; this channel does not show or hide any floating control.
        BRLogger.d("onFloating...start...%s", String.valueOf(bShow));
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

        BRLogger.d("onActivityCreated...start...%s...%s", activity, bundle);

        // Lifecycle callbacks look up the SDK with the activity passed in, not with getActivity().
        WsdkManger.getInstance(activity).onCreate(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        BRLogger.d("onActivityStarted...start...%s", activity);

        // Every start is forwarded as a restart followed by a start, including the first start
        // after creation.
        WsdkManger.getInstance(activity).onRestart(activity);
        WsdkManger.getInstance(activity).onStart(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        BRLogger.d("onActivityResumed...start...%s", activity);

        WsdkManger.getInstance(activity).onResume(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        BRLogger.d("onActivityPaused...start...%s", activity);

        WsdkManger.getInstance(activity).onPause(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        BRLogger.d("onActivityStopped...start...%s", activity);

        WsdkManger.getInstance(activity).onStop(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        // Only logs; no saved-state data is passed to the SDK.
        BRLogger.d("onActivitySaveInstanceState...start...%s...%s", activity, bundle);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        BRLogger.d("onActivityDestroyed...start...%s", activity);

        WsdkManger.getInstance(activity).onDestroy(activity);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        BRLogger.d("onRequestPermissionsResult...start...%d...%s...%s", requestCode, Arrays.toString(permissions), Arrays.toString(grantResults));

        // Permission, activity-result and configuration events are forwarded unchanged, using
        // getActivity() to obtain the SDK instance.
        WsdkManger.getInstance(getActivity()).onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        BRLogger.d("onActivityResult...start...%d...%d...%s", requestCode, resultCode, data);

        WsdkManger.getInstance(getActivity()).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfiguration(Configuration newConfig) {
        BRLogger.d("onConfiguration...start...%s", newConfig);

        WsdkManger.getInstance(getActivity()).onConfigurationChanged(newConfig);
    }
}
