/*
 * Launch screen that asks for runtime permissions, loads one splash ad through TTAdNative and then
 * hands off to AppActivity. Two paths race. A MSG_GO_MAIN message on the WeakHandler fires after
 * AD_TIME_OUT and moves on unless a load callback has already set mHasLoaded. The SDK callbacks
 * also move on directly after an error, a timeout, a skip or the countdown end. The permission
 * flow pauses this race by removing the pending message, and restarts it when the result comes in.
 * mForceGoMain is set in onStop, so the next onResume cancels all handler messages and goes
 * straight on.
 */
package com.dalnezo.framework.ads.csj.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.gamesdk.common.utils.DebugUtil;
import com.mobengine.extcore.tops.config.TTAdManagerHolder;
import com.mobengine.extcore.tops.utils.WeakHandler;
import com.dalnezo.common.utils.SettingSp;
import com.dalnezo.framework.ads.config.Constants;
import com.dalnezo.start.R;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.javascript.AppActivity;

/**
 * 展示开屏广告
 *
 * Shows one splash ad and then opens AppActivity. It leaves through a skip or countdown end,
 * an SDK error or timeout, the fallback timer, a resume after onStop, or a missing view.
 */
public class SplashActivity extends Activity implements WeakHandler.IHandler {
    private static final String TAG = SplashActivity.class.getSimpleName();

    /**
     * Used as the fallback timer delay and as the SDK load timeout. Both are 3000 ms.
     */
    private static final int AD_TIME_OUT = 3000;

    /**
     * Ties the requestPermissions call to its branch in onRequestPermissionsResult; results with
     * any other code fall to the default case and are ignored.
     */
    private static final int REQUEST_PERMISSIONS_CODE = 100;

    private FrameLayout mSplashContainer;

    private TTAdNative mTTAdNative;
    /**
     * Set by each SDK load callback and by the ad-disabled path; handleMsg checks it so the
     * fallback timer does nothing once a load outcome is known.
     */
    private boolean mHasLoaded;
    private static final int MSG_GO_MAIN = 1;
    /**
     * Filled only by checkAndRequestPermissions with the permissions not yet granted; its size
     * decides whether the system dialog is shown.
     */
    private List<String> mNeedRequestPMSList = new ArrayList<>();
    /**
     * Becomes true on the first onStop and is never reset, so any later onResume navigates to
     * AppActivity.
     */
    private boolean mForceGoMain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // SettingSp must be initialised before loadSplashAd reads IS_SHOW_AD from it.
        SettingSp.getInstance().init(this);
        setContentView(R.layout.activity_tt_splash);
        mSplashContainer = findViewById(R.id.splash_container);
        // Created before the permission branch because either branch can reach loadSplashAd, which
        // needs it, straight away.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        // The fallback timer starts here. It is held while the permission dialog is open and starts
        // again once the permissions are granted.
        mHandler.sendEmptyMessageDelayed(MSG_GO_MAIN, AD_TIME_OUT);
        //申请权限后再加载开屏广告
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            checkAndRequestPermissions();
        } else {
            loadSplashAd();
        }
    }

    @Override
    protected void onResume() {
        // Pending messages are cleared first so the fallback timer cannot call goToMainActivity
        // again after this call.
        if (mForceGoMain) {
            mHandler.removeCallbacksAndMessages(null);
            goToMainActivity();
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mForceGoMain = true;
    }

    private void loadSplashAd() {
        // When IS_SHOW_AD reads false, no request is made and the screen moves on at once;
        // mHasLoaded is set first so a fallback message still in the queue does nothing.
        boolean isShowAd = SettingSp.getInstance().getBooleanValue(Constants.ConfigureKey.IS_SHOW_AD);
        DebugUtil.e(TAG, "开屏isShowAd=" + isShowAd);
        if(!isShowAd) {
            mHasLoaded = true;
            goToMainActivity();
        }else {
            //创建广告请求参数AdSlot
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(Constants.AdsCsjParam.SPLASH_POS_ID)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .build();
            //请求广告，调用开屏广告异步请求接口，对请求回调的广告作渲染处理
            mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
                // Error and timeout both mark the load as finished and navigate at once; the
                // fallback message stays queued, but handleMsg ignores it because mHasLoaded is
                // now true.
                @MainThread
                @Override
                public void onError(int code, String message) {
                    DebugUtil.e(TAG, "开屏广告请求出错 code="+code+",message="+message);
                    mHasLoaded = true;
                    goToMainActivity();
                }

                @MainThread
                @Override
                public void onTimeout() {
                    mHasLoaded = true;
                    DebugUtil.e(TAG, "开屏广告加载超时");
                    goToMainActivity();
                }

                @MainThread
                @Override
                public void onSplashAdLoad(TTSplashAd ad) {
                    DebugUtil.e(TAG, "开屏广告请求成功");
                    mHasLoaded = true;
                    // Cancels the fallback timer because the shown ad now decides when to leave,
                    // through onAdSkip or onAdTimeOver.
                    mHandler.removeCallbacksAndMessages(null);
                    if(ad== null) {
                        return;
                    }
                    //获取SplashView
                    View view = ad.getSplashView();
                    // The splash view replaces whatever the container held; if there is no view
                    // there is nothing to show, so the screen moves on at once.
                    if (view != null ) {
                        mSplashContainer.removeAllViews();
                        //把SplashView 添加到ViewGroup中
                        mSplashContainer.addView(view);
                    } else {
                        goToMainActivity();
                    }
                    //设置SplashView的交互监听器
                    ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {
                            DebugUtil.e(TAG, "开屏广告点击");
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                            DebugUtil.e(TAG, "开屏广告展示");
                        }

                        @Override
                        public void onAdSkip() {
                            DebugUtil.e(TAG, "开屏广告跳过");
                            // Skip and countdown end lead to the same navigation; once the timer
                            // is cancelled, these and the onStop/onResume path are the ways out.
                            goToMainActivity();
                        }

                        @Override
                        public void onAdTimeOver() {
                            DebugUtil.e(TAG, "开屏广告倒计时结束");
                            goToMainActivity();
                        }
                    });
                    //下载类广告
                    if (ad.getInteractionType() == 4) {

                        ad.setDownloadListener(new TTAppDownloadListener() {
                            // A flag kept per listener, so the downloading log is written once, at
                            // the first active-progress callback, and not on every progress
                            // update.
                            boolean hasShow = false;
                            @Override
                            public void onIdle() {
                            }

                            @Override
                            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                                if (!hasShow) {
                                    DebugUtil.e(TAG, "下载中...");
                                    hasShow = true;
                                }
                            }

                            @Override
                            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                                DebugUtil.e(TAG, "下载暂停...");

                            }

                            @Override
                            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                                DebugUtil.e(TAG, "下载失败...");

                            }

                            @Override
                            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            }

                            @Override
                            public void onInstalled(String fileName, String appName) {
                            }
                        });
                    }
                }


            }, AD_TIME_OUT);

        }
    }

    /**
     * Opens AppActivity with a plain explicit intent, then finishes this screen so it does not
     * stay on the back stack.
     */
    private void goToMainActivity() {
        Intent intent = new Intent(this, AppActivity.class);
        startActivity(intent);
        // Empties the container before finish so the splash view is detached from this activity's
        // layout.
        mSplashContainer.removeAllViews();
        finish();
    }

    /**
     * The WeakHandler gets this activity as its IHandler and delivers its messages to handleMsg;
     * field initialisers run before onCreate, so the handler exists when onCreate first posts to
     * it.
     */
    private final WeakHandler mHandler = new WeakHandler(this);

    @Override
    public void handleMsg(Message msg) {
        switch (msg.what) {
            case MSG_GO_MAIN:
                // Moves on only when no load callback has arrived, e.g. the SDK has not answered
                // within 3000 ms of the timer being posted.
                if (!mHasLoaded) {
                    //此时，代表广告已超时，直接跳到主页面
                    DebugUtil.e(TAG, "广告已超时，跳到主页面");
                    goToMainActivity();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //禁用返回键和Home键
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //判断和申请权限
    private void checkAndRequestPermissions() {
        // Each missing permission is added in turn; the list is never cleared, so this expects one
        // call per activity instance.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        // With all three already granted, the ad loads directly and the fallback timer posted in
        // onCreate keeps running.
        if (mNeedRequestPMSList.size() == 0) {
            loadSplashAd();
        } else {
            String[] permissions = new String[mNeedRequestPMSList.size()];
            mNeedRequestPMSList.toArray(permissions);
            // The fallback message is removed so the timer cannot leave the screen while the
            // system dialog is open; onRequestPermissionsResult posts a new one.
            mHandler.removeMessages(MSG_GO_MAIN);
            ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSIONS_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PERMISSIONS_CODE: {
                // Only the READ_PHONE_STATE result decides this branch; when it is granted, a
                // fresh 3000 ms timer is queued before loading, as in onCreate.
                if (hasNecessaryPMSGranted()) {
                    mHandler.sendEmptyMessageDelayed(MSG_GO_MAIN, AD_TIME_OUT);
                    loadSplashAd();
                } else {
                    // On refusal, the toast explains why and the user is sent to this app's system
                    // settings page through a package: URI; the splash screen then finishes
                    // without opening AppActivity.
                    Toast.makeText(SplashActivity.this, "应用缺少SDK运行必须的READ_PHONE_STATE、WRITE_EXTERNAL_STORAGE两个权限！请点击\"应用权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    startActivity(intent);
                    this.finish();
                }
                break;
            }

            default:
                break;
        }
    }

    //是否拥有必要的权限
    private boolean hasNecessaryPMSGranted() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

}
