package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

/**
 * Stand-in for the ad SDK's splash ad, not the real SDK: a download-type ad whose view is a solid
 * placeholder with a "跳过" button. Once on screen it reports onAdShow and counts down to
 * onAdTimeOver; a skip, or the view leaving the window, stops the countdown. A click on the body
 * reports onAdClicked and a download start.
 */
public class TTSplashAd {
    public static final int INTERACTION_TYPE_DOWNLOAD = 4;
    static final long COUNTDOWN_MS = 3000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final FrameLayout mView;
    private AdInteractionListener mListener;
    private TTAppDownloadListener mDownloadListener;

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    private final Runnable mTimeOver = new Runnable() {
        @Override
        public void run() {
            mListener.onAdTimeOver();
        }
    };

    TTSplashAd(Context context, final AdSlot adSlot) {
        mView = new FrameLayout(context);
        mView.setBackgroundColor(Color.rgb(0x1E, 0x5A, 0xA8));
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onAdClicked(mView, INTERACTION_TYPE_DOWNLOAD);
                if (mDownloadListener != null) {
                    mDownloadListener.onDownloadActive(100, 0, adSlot.codeId + ".apk", adSlot.codeId);
                }
            }
        });
        Button skip = new Button(context);
        skip.setText("跳过");
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHandler.removeCallbacks(mTimeOver);
                mListener.onAdSkip();
            }
        });
        mView.addView(skip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        mView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // posted: the listener is set after the view is added
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mListener.onAdShow(mView, INTERACTION_TYPE_DOWNLOAD);
                        mHandler.postDelayed(mTimeOver, COUNTDOWN_MS);
                    }
                });
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                mHandler.removeCallbacksAndMessages(null);
            }
        });
    }

    public View getSplashView() {
        return mView;
    }

    public int getInteractionType() {
        return INTERACTION_TYPE_DOWNLOAD;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        mListener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        mDownloadListener = listener;
    }
}
