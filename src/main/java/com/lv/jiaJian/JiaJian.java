/*
 * Cocos2d-x game activity that sells in-game items through the GameInterface billing SDK and
 * passes each granted item to native code. A buy method stores the item's index in the static
 * SimId and posts SHOW_DIALOG to mHandler. The handler shows a choice dialog on the main thread
 * and bills charges[SimId]. When the result is 1, giveBuy maps the same SimId to its JniTestHelper
 * grant call, so SimId must stay unchanged from billing until the callback.
 */
package com.lv.jiaJian;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class JiaJian extends Cocos2dxActivity{
	static {
        // Runs once when the class is initialised, so the native game library is loaded before
        // onCreate runs.
        System.loadLibrary("cocos2dcpp");
    }
	/**
	 * Index of the item being bought, shared by charges, wenzi, the dialog and giveBuy; -1 means
	 * none, and giveBuy grants nothing for -1 or any value above 11.
	 */
	public static int SimId=-1;
	  public static  JiaJian jiaJian;
	/**
	 * Billing codes indexed by SimId and passed to doBilling; several items share a code, e.g.
	 * SimId 9 sends "001".
	 */
	static final String charges[] = {"001","002","003","004","005","006","001","001","001","001","005","001"};
	/**
	 * Purchase prompts in the same order as charges; the dialog lists only entries 0 to 5.
	 */
	static final String wenzi[]={"是否购买1格生命,仅需0.1元","是否购买23格生命,仅需2元",
		"是否购买48格生命,仅需4元","是否购买70格生命,仅需6元","是否购买100格生命,仅需8元","是否购买150格生命,仅需10元",
		"是否购买20格生命,仅需20元","是否购买1条提示,仅需0.1元","是否购买11条提示,仅需1元","是否购买23条提示,仅需2元",
		"是否购买火主题,仅需3元","是否购买45条提示,仅需4元"};

	 public static  Activity actInstance;
	private GameInterface.IPayCallback payCallback;
	/**
	 * Each new instance overwrites the static jiaJian, so it refers to the most recently
	 * constructed activity.
	 */
	public JiaJian(){
		jiaJian=this;
	}

	@Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        // The handler is registered first so that dialog requests routed through JniTestHelper
        // have a target; until then its handler is null.
        JniTestHelper.init(mHandler);
        JniTestHelper.setPackageName(getPackageName());
        actInstance=this;
        // The billing SDK is initialised here, before any doBilling call from the dialog.
        GameInterface.initializeApp(this);
        payCallback =new GameInterface.IPayCallback(){
			@Override
			public void onResult(int resultCode, String billingIndex, Object obj) {
				String result = "";
				// Only code 1 grants the item; 2 reports failure and any other code is reported as
				// a cancel, and a toast follows in every case.
				switch (resultCode) {
				case 1: // 购买成功
					result = "购买道具：[" + billingIndex + "] 成功！";
                    giveBuy();
					break;
				case 2: // 购买失败
					result = "购买道具：[" + billingIndex + "] 失败！";
					break;
				default:
					result = "购买道具：[" + billingIndex + "] 取消！";
					break;
				}
				Toast.makeText(JiaJian.this, result, Toast.LENGTH_SHORT).show();
			}
		};
		// Pushes the SDK's music setting to native code once setup is done.
		shengyin();
	}
	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		// Colour is 5-6-5 bits with no alpha, plus a 16-bit depth buffer and an 8-bit stencil
		// buffer.
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// should create stencil buffer
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

		return glSurfaceView;
	}
	public void shengyin() {
		if (GameInterface.isMusicEnabled()) {
			Log.e("yinon", "0");
			JniTestHelper.yinon();

		} else {
			Log.e("yinoff", "1");
			JniTestHelper.yinoff();
		}

	}
	/**
	 * Turns SimId into the matching native grant, e.g. 3 calls giveBuyBaiJin; it reads SimId when
	 * the callback fires, not when billing started.
	 */
	private  void giveBuy() {
		switch(SimId) {
		case 0:JniTestHelper.giveBuyQing();
			break;
		case 1:JniTestHelper.giveBuyBai();
			break;
		case 2:JniTestHelper.giveBuyHuang();
			break;
		case 3:JniTestHelper.giveBuyBaiJin();
			break;
		case 4:JniTestHelper.giveBuyZuan();
			break;
		case 5:JniTestHelper.giveBuyChao();
			break;
		case 6:JniTestHelper.giveBuyWang();
			break;
		case 7:JniTestHelper.giveBuyTi0();
			break; 
		case 8:JniTestHelper.giveBuyTi1();
			break;
		case 9:JniTestHelper.giveBuyTi2();
			break;
		case 10: JniTestHelper.giveBuyTi3();
			break;
		case 11: JniTestHelper.giveBuyTi4();
	}
	}

	public void exitend() {
		exitGame();
	}

	/**
	 * 游戏退出
	 */
	private void exitGame(){
		// The SDK shows its own exit prompt; confirming finishes the activity and then ends the
		// whole process with System.exit(0).
		GameInterface.exit(this, new GameInterface.GameExitCallback(){
			@Override
			public void onConfirmExit() {//退出游戏
				finish();
				System.exit(0);
			}
			@Override
			public void onCancelExit() {//取消退出游戏
				Toast.makeText(JiaJian.this, "取消退出", Toast.LENGTH_SHORT).show();
			}
		});
	}

	public final static int SHOW_DIALOG = 1;
		/**
		 * Created along with the activity on the main thread, so the dialogs it builds run on the
		 * UI thread whoever posts the message.
		 */
		private Handler mHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				switch(msg.what){

				case SHOW_DIALOG: {

					new AlertDialog.Builder(JiaJian.this)
							.setTitle("请选择")
							.setSingleChoiceItems(new String[] {wenzi[0],wenzi[1],wenzi[2],wenzi[3],wenzi[4],wenzi[5]}, 0,
									new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int which) {
											SimId=which;
										}
									})
							.setNegativeButton("取消", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							}).setPositiveButton("确定", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									// charges[SimId] throws ArrayIndexOutOfBoundsException while
									// SimId is -1, so a buy method must have run first.
									GameInterface.doBilling(JiaJian.this, true, true, charges[SimId],null, payCallback);
									dialog.dismiss();
								}
							}).show();

				break;

				}

				default:
					break;
				}
			}

		};
		/**
		 * Only posts SHOW_DIALOG, so any thread can call it; the dialog appears later, when the
		 * main looper handles the message.
		 */
		public void setSms(){
			
			//发给主线程执行
			Message msg = Message.obtain();
			msg.what = SHOW_DIALOG;
			
			mHandler.sendMessage(msg);	//handler处理这个消息

			
		}
		/**
		 * Each buy method stores its fixed index in SimId (buyQing 0 up to buyTi4 11), matching
		 * the giveBuy cases, then opens the dialog.
		 */
		public void  buyQing() {
			SimId=0;
			setSms();
			
		}
		public void  buyBai() {Log.e("fasongbuy0", " ");
			SimId=1;
			setSms();
			
		}
		public void  buyHuang() {Log.e("fasongbuy0", " ");
			SimId=2;
			setSms();
			
		}
		public void  buyBaiJin() {Log.e("fasongbuy0", " ");
			SimId=3;
			setSms();
			
		}
		public void  buyZuan() {Log.e("fasongbuy0", " ");
			SimId=4;
			setSms();
			
		}
		public void  buyChao() {Log.e("fasongbuy0", " ");
			SimId=5;
			setSms();
			
		}
		public void  buyWang() {Log.e("fasongbuy0", " ");
			SimId=6;
			setSms();
			
		}
		public void  buyTi0() {Log.e("fasongbuy0", " ");
			SimId=7;
			setSms();
			
		}
		public void  buyTi1() {Log.e("fasongbuy0", " ");
			SimId=8;
			setSms();
			
		}
		public void  buyTi2() {Log.e("fasongbuy0", " ");
			SimId=9;
			setSms();
			
		}
		public void  buyTi3() {Log.e("fasongbuy0", " ");
			SimId=10;
			setSms();
			
		}
		public void  buyTi4() {Log.e("fasongbuy0", " ");
			SimId=11;
			setSms();
			
		}
		/**
		 * Returns the instance stored in onCreate as a plain Object; it is null before onCreate
		 * runs.
		 */
		public static Object rtnActivity(){    
		        return actInstance;    
		    }
	
}
