package com.sh.utils;

import android.content.Context;
import android.widget.Toast;

import com.sh.data.APPConfig;

/**
 * init must be given a context before ShowAlert is called.
 */
public class MessageDialog {
	public static MessageDialog ins = new MessageDialog();

	public Context context;
	public Toast toast;

	/**
	 * 初始化弹窗
	 * @param context 当前Activity实例
	 */
	public void init(Context context){
		this.context = context;
	}

	/**
	 * 弹出消息
	 * @param msg 消息内容
	 */
	public void ShowAlert(String msg){

		// Only one toast is shown at a time; the previous one is cancelled first.
		cancel();
		toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);//将Toast实例赋给属性
		toast.show();
	}

	/**
	 * 弹出Log消息
	 * @param str Log消息内容
	 */
	public void Log(String str){

		// Shown only when the debug config flag is on.
		if(APPConfig.ins.getBoolean("debug")){
			ShowAlert(str);
		}
	}
	
	/**
	 * 取消消息框
	 */
	private void cancel(){
		if(toast!=null){
			toast.cancel();//取消显示
			toast = null;
		}
	}
	
	/**
	 * 析构弹窗
	 */
	public void dispose() {
		context = null;
		cancel();
	}
}
