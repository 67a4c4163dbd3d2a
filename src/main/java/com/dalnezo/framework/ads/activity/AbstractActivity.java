/*
 * Base Cocos2d-x activity that ties lifecycle callbacks to Umeng analytics and AntiAddictionKit,
 * and offers static helpers for vibration, ad-button visibility and a quit dialog. onCreate stores
 * the instance in mActivity and the vibrator in myVibrator, so the static helpers work only after
 * an instance has been created. Five seconds after creation it calls payOrderAttachStart, which
 * logs in to AntiAddictionKit; being public and non-final, subclasses can override it.
 */
package com.dalnezo.framework.ads.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.widget.Toast;

import com.antiaddiction.sdk.AntiAddictionKit;
import com.gamemeng.sdk.GGSdk2;
import com.gamesdk.common.utils.DebugUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;
import com.dalnezo.framework.ads.YmsdkInterface;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * 抽象AppActivity
 */
public abstract class AbstractActivity extends Cocos2dxActivity implements YmsdkInterface {

	private static final String TAG = AbstractActivity.class.getSimpleName();
	private static AbstractActivity mActivity;
	public static Vibrator myVibrator;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before the SDK calls so that initAntiAddictionKit, which hands mActivity to the kit,
		// and the static helpers all see this instance.
		mActivity = this;
		//初始化友盟统计
		UMGameAgent.init(this);
		UMConfigure.setLogEnabled(false);
		// Cached in a static field so vibrate can be called without an activity reference; it
		// stays null until the first onCreate.
		myVibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		//初始化防沉迷
		initAntiAddictionKit();
		//执行5秒后调用登录接口判断补单
		new Handler().postDelayed(new Runnable() {
			public void run() {
				payOrderAttachStart();
			}
		}, 5000);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this); //友盟统计
		AntiAddictionKit.onResume();//防沉迷
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this); //友盟统计
	}

	protected void onStop() {
		super.onStop();
		AntiAddictionKit.onStop();//防沉迷
	}

	public static boolean isShowAdButton() {
        return GGSdk2.getInstance().isShowAd();
	}

	/**
	 * The duration is in milliseconds, so vibrate(200) buzzes for 0.2 s.
	 */
	public static void vibrate(int time) {
		myVibrator.vibrate(time);
	}

	public static void quit() {
		DebugUtil.e(TAG, "调用退出");
		// quit is static and may be called off the UI thread, so the dialog is built and shown
		// through the stored activity's runOnUiThread.
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
				builder.setMessage("是否退出游戏？").setCancelable(true).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
					}
				}).setNeutralButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// Confirming finishes the activity, clears the static reference and ends
						// the process with System.exit(0), so no code after this point runs.
						mActivity.finish();
						mActivity = null;
						System.exit(0);
					}
				});
				builder.show();
			}
		});
	}

	/**
	 * 初始化防沉迷
	 */
	private void initAntiAddictionKit() {
		AntiAddictionKit.init(mActivity, new AntiAddictionKit.AntiAddictionCallback() {
			@Override
			public void onAntiAddictionResult(int resultCode, String msg) {
				DebugUtil.e(TAG, "initAntiAddictionKit() resultCode=" + resultCode + ", msg=" + msg);
				switch (resultCode) {
					default:
						break;
				}
			}
		});
	}

	/**
	 * 补单操作
	 */
	public void payOrderAttachStart() {
		DebugUtil.e(TAG, "执行补单");
		AntiAddictionKit.login("userid1", 0);
	}

	/**
	 * Can be called from any thread because the toast is posted through runOnUiThread; any
	 * exception thrown while it is shown is caught and ignored.
	 */
	protected void showToast(final Context ctx, final String message) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					Toast.makeText(ctx, message, Toast.LENGTH_SHORT).show();
				} catch (Exception e) {

				}
			}
		});
	}

}
