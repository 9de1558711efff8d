/*
 * Bridges the activity and native code. It keeps the handler that the activity registers through
 * init. It turns native requests for a tip dialog into SHOW_DIALOG messages carrying a
 * DialogMessage. It also declares native entry points for exiting, passing the package name,
 * switching sound on or off and granting each purchased item.
 */
package com.lv.jiaJian;

import android.os.Handler;
import android.os.Message;

public class JniTestHelper {
	private static Handler mHandler;
	
	//cpp传过来的参数title:对话框标题  msg : 对话框信息
	private static void showTipDialog(String title, String msg){
		// init must have run first; until then mHandler is null and this call throws
		// NullPointerException.
		Message m = mHandler.obtainMessage();
		m.what = JiaJian.SHOW_DIALOG;
		
		DialogMessage dm = new DialogMessage();
		dm.title = title;
		dm.msg = msg;
		
		m.obj = dm;
		
		m.sendToTarget();
	}
	
	public static void init(Handler handler){
		mHandler = handler;
	}

	// 退出cocos2d-x应用的native函数
	public static native void exitApp();
	public static native void setPackageName(String s);
	public static native void yinon();
	public static native void yinoff();
	public static native void giveBuyQing();
	public static native void giveBuyBai();
	public static native void giveBuyHuang();
	public static native void giveBuyBaiJin();
	public static native void giveBuyZuan();
	public static native void giveBuyChao();
	public static native void giveBuyWang();
	public static native void giveBuyTi0();
	public static native void giveBuyTi1();
	public static native void giveBuyTi2();
	public static native void giveBuyTi3();
	public static native  void giveBuyTi4();
	
}
