package com.sh.data;

import com.longqi.mobile.sqhj.SDKUtil;

public class APPData {
	public static APPData ins = new APPData();

	/**
	 * @return the signed-in user's name, which names the user's log files
	 */
	public String getUsername() {
		// Read on each call, so it is "" until sign-in.
		return SDKUtil.username;
	}
}
