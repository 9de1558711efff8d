/*
 * Application subclass that loads the native library megjb when the app process starts.
 */
package com.lv.jiaJian;

import android.app.Application;

/**
 * 类别：Application </br>
 * 功能：加载动态方法库 </br>
 */
public class CmgameApplication extends Application {
	@Override
	public void onCreate() {
		System.loadLibrary("megjb");
	}
}
