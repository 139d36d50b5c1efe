/*
 * Sends the SDK's login, payment and role reports as JSON to fixed HTTPS endpoints and turns the
 * replies into result strings. Each report method builds a JSONObject from SdkInfo and the given
 * PayInfor or RoleInfo, then passes its text to post. post encodes the body with Codec and retries
 * once, after which readStream reads the reply and Codec decodes it. The static context, set
 * through getInstance, supplies the device identifiers. login stores the returned username and
 * token in SdkInfo's user info, and submitPay and submitRole later send that username, so login is
 * expected to run first.
 */
package com.almevio.wsdk.net;

import android.content.Context;
import android.util.Log;

import com.almevio.wsdk.util.Codec;
import com.almevio.wsdk.util.SdkInfo;
import com.almevio.wsdk.domain.PayInfor;
import com.almevio.wsdk.domain.RoleInfo;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏分包，与api通信器服务接口
 * 
 */
public class SdkApi {
	/**
	 * Shared singleton, which getInstance rebuilds whenever it or the static context is null.
	 */
	private static SdkApi instance = null;
	/**
	 * A context is a handle to the system; it provides services like resolving resources, obtaining access to databases and preferences, and so on. 
	 */
	private static Context context;

	private SdkApi(Context context) {
		// The context is static, so every new instance replaces the one that all instances read.
		SdkApi.context = context;
	}

	/**
	 * 获取SdkApi对象
	 * 
	 * */
	public static SdkApi getInstance(Context context) {
		// Passing a null context creates an instance whose context stays null, so the next call
		// builds another one.
		if (instance == null || SdkApi.context == null) {
			instance = new SdkApi(context);
		}
		return instance;
	}

	/**
	 * 读取请求结果
	 */
	public static String readStream(InputStream stream) {
		// Returns the whole stream as text, or "" for a null stream or a read error; once the try
		// is entered, the stream is closed in every case.
		if (stream != null) {
			StringBuffer sb = new StringBuffer();
			int ch = 0;
			byte[] bytes = new byte[4096];
			try {
				while ((ch = stream.read(bytes)) != -1) {
					// Each chunk of up to 4096 bytes is turned into a String on its own, using the
					// platform charset.
					sb.append(new String(bytes, 0, ch));
				}
				// A top-level JSON array is wrapped so callers can still parse it as a JSONObject,
				// e.g. "[1,2]" becomes {"jarray":[1,2]}.
				if (sb.length() > 0 && sb.charAt(0) == '[') {
					return "{\"jarray\":" + sb.toString() + "}";
				}
				return sb.toString();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					stream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return "";
	}

	public InputStream post(String request_url, String data) {

		InputStream inputStream = null;
		// Returns null when the shared client is unavailable, without logging or retrying.
		HttpClient httpClient = HttpClientHolder.getClient();
		if (httpClient == null) {
			return null;
		}

		HttpPost httpPost = new HttpPost(request_url);
		httpPost.setHeader("content-type", "text/html");
		Log.e("sdk", "request url:::" + request_url);
		Log.e("sdk", "request data:::" + data);
		if (data != null) {
			// Only the Codec-encoded form goes on the wire; a null data sends the POST with no
			// body.
			String sendData = Codec.encode(data);
			ByteArrayEntity byteArrayEntity = new ByteArrayEntity(
					sendData.getBytes());
			httpPost.setEntity(byteArrayEntity);
		}
		// There are at most two attempts, and the thread sleeps three seconds after each failed
		// one, so two failures block the caller about six seconds before null is returned.
		for (int i = 0; i < 2; i++) {
			try {
				HttpResponse response = httpClient.execute(httpPost);
				if (response.getStatusLine().getStatusCode() == 200) {
					// On status 200 the unread content stream is returned; the caller must read
					// and close it, which readStream does.
					inputStream = response.getEntity().getContent();
					return inputStream;
				}
				// Releases the body of a non-200 response so the client's connection can be reused
				// for the retry.
				EntityUtils.consume(response.getEntity());
			} catch (ClientProtocolException e) {
				Log.e("sdk", "网络连接异常");
				e.printStackTrace();
			} catch (IOException e) {
				Log.e("sdk", "网络连接异常");
				e.printStackTrace();
			}
			try {
				Thread.sleep(3000);
			} catch (InterruptedException e) {
				Log.e("sdk", "网络连接异常");
				e.printStackTrace();
			}
		}
		return inputStream;
	}
	public String login() {
		JSONObject json = new JSONObject();
		// Result is "1" on success, "0" for an empty reply or malformed JSON, and otherwise the
		// server's message from field "b".
		String result = "0";
		try {
			json.put("username", SdkInfo.getLoginConfig().getLoginUser());
			json.put("imeil", SdkInfo.getImei(context));
			json.put("gameid",SdkInfo.getLoginConfig().getGameid());
			json.put("age", SdkInfo.getLoginConfig().getAge());
			json.put("channelname",SdkInfo.getLoginConfig().getChannelName());
			json.put("androidid",SdkInfo.getAndroidId(context));
			json.put("os", SdkInfo.getLoginConfig().getPhoneType());
			json.put("extrasparams",SdkInfo.getLoginConfig().getExtrasparams());
			InputStream input = post("https://sdk.gamehost.example/sdkstandard/login/index",json.toString());
			String loginRes = SdkApi.readStream(input);
			loginRes = Codec.decode(loginRes);
			
			if (loginRes == null || loginRes.equals("")) {
				result = "0";
				return result;
			}
			JSONObject dataJson = new JSONObject(loginRes);
			// Field "a" is the status; only 1 counts as success, and then "c" holds the session
			// data.
			int a=dataJson.getInt("a");
			if (a==1) {
				dataJson=dataJson.getJSONObject("c");
				// These values go into the shared user info that submitPay and submitRole later
				// read.
				SdkInfo.getUserInfo().setLogin_time(dataJson.getString("logintime"));
				SdkInfo.getUserInfo().setUsername(dataJson.getString("username"));
				SdkInfo.getUserInfo().setToken(dataJson.getString("token"));
				result = "1";
			}else {
				result =dataJson.getString("b");
				return result;
			}
		} catch (JSONException e) {
			result = "0";
		} 
		return result;
	}
	//确认支付
   public String submitPay(PayInfor payInfor){
	JSONObject json = new JSONObject();
	// Returns the decoded reply text unchanged, or "0" when it is empty or the request JSON cannot
	// be built.
	String result = "0";
	try {
		json.put("roleid", payInfor.getRoleId());
		json.put("serverid", payInfor.getServerId());
		json.put("servername", payInfor.getServerName());
		json.put("rolename", payInfor.getRoleName());
		json.put("rolelevel", payInfor.getUserLevel());
		json.put("viplevel",payInfor.getVipLevel());
		json.put("partyname",payInfor.getPartyName());
		json.put("cporderid",payInfor.getCpOrderID());
		json.put("amount", payInfor.getAmount());
		json.put("count", payInfor.getCount());
		json.put("imeil",SdkInfo.getImei(context));
		json.put("rolebalance",payInfor.getGameRoleBalance());
		json.put("extrasparams",payInfor.getExtrasParams());
		json.put("goodsid",payInfor.getGoodsID());
		json.put("goodsname",payInfor.getGoodsdesc());
		// login sends the configured phone type, but the os field here is fixed.
		json.put("os","android");
		json.put("androidid",SdkInfo.getAndroidId(context));
		json.put("channelname",SdkInfo.getChannelConfig().getChannelName());
		json.put("gameid",SdkInfo.getGameConfig().getGameid());
		// The username comes from the user info filled in by a successful login.
		json.put("username",SdkInfo.getUserInfo().getUsername());		
		InputStream input = post("https://sdk.gamehost.example/sdkstandard/pay/index",json.toString());
		String payOrder = SdkApi.readStream(input);
		
		payOrder = Codec.decode(payOrder);
    	Log.e("result",payOrder);
		if (payOrder == null || payOrder.equals("")) {
			result = "0";
			return result;
		}
		result =payOrder;
		
	} catch (JSONException e) {
		result = "0";
	} 
	return result;
}
   public String submitRole(RoleInfo roleInfo){
		JSONObject json = new JSONObject();
		try {
			json.put("roleid", roleInfo.getRoleId());
			json.put("serverid", roleInfo.getServerId());
			json.put("servername", roleInfo.getServerName());
			json.put("rolename", roleInfo.getRoleName());
			json.put("rolelevel", roleInfo.getRoleLevel());
			json.put("viplevel",roleInfo.getVipLevel());
			json.put("partyid",roleInfo.getPartyId());
			json.put("partyname",roleInfo.getPartyName());
			json.put("imeil",SdkInfo.getImei(context));
			json.put("rolegender",roleInfo.getGameRoleGender());
			json.put("rolepower",roleInfo.getGameRolePower());
			json.put("professionid",roleInfo.getProfessionId());
			json.put("androidid",SdkInfo.getAndroidId(context));
			json.put("profession",roleInfo.getProfession());
			json.put("friendlist",roleInfo.getFriendlist());
			json.put("partyroleid",roleInfo.getPartyRoleId());
			json.put("partyrolename",roleInfo.getPartyRoleName());
			json.put("rolecdt",roleInfo.getRoleCreateTime());
			json.put("rolebalance",roleInfo.getGameRoleBalance());
			json.put("username",SdkInfo.getUserInfo().getUsername());
			json.put("gameid",SdkInfo.getGameConfig().getGameid());
			json.put("channelname",SdkInfo.getChannelConfig().getChannelName());
			InputStream input = post("https://sdk.gamehost.example/sdkstandard/role/index",json.toString());
			String roleRes = SdkApi.readStream(input);
			roleRes = Codec.decode(roleRes);
	    	// The reply is decoded only for logging; the method returns "1" whatever the request
	    	// or reply was, and a JSONException is ignored.
	    	Log.e("result",roleRes);
		} catch (JSONException e) {
		} 
		return "1";
	}
}
