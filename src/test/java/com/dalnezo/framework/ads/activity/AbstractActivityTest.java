/*
 * Robolectric tests of the game activity's shared behaviour, each driving a freshly set-up
 * AppActivity and checking its effects through Robolectric shadows. They cover the delayed
 * anti-addiction log, the ad-button switch read from GGSdk2, vibration, the quit dialog and
 * toasts. Timing checks advance the main looper's clock by hand, so anything the activity posts
 * runs only when a test idles the looper.
 */
package com.dalnezo.framework.ads.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AbstractActivityTest {
    /**
     * JUnit makes a new test object for each test method, so each test gets its own activity,
     * already taken through create, start and resume by setup().
     */
    private final AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();

    /**
     * True once any message logged under the AbstractActivity tag starts with the
     * initAntiAddictionKit() result prefix; the code after that prefix is not checked.
     */
    private static boolean orderChecked() {
        return ShadowLog.getLogsForTag("AbstractActivity").stream()
                .anyMatch(l -> l.msg.startsWith("initAntiAddictionKit() resultCode="));
    }

    @Test
    public void orderCheckLogsInToAntiAddictionFiveSecondsAfterCreate() {
        // setup() itself moves the clock a few frames on from onCreate
        ShadowLooper.idleMainLooper(4900, TimeUnit.MILLISECONDS);
        // The log is still absent at about 4.9 s and present by about 5.1 s, which pins the
        // delayed call to a window around five seconds after creation.
        assertFalse(orderChecked());
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertTrue(orderChecked());
    }

    @Test
    public void isShowAdButtonFollowsGGSdk2() {
        System.setProperty("ggsdk.show_ad", "true");
        // The finally clears the property even when the assertion fails, so later tests see the
        // default; the last assertion checks that a cleared property means false.
        try {
            assertTrue(AppActivity.isShowAdButton());
        } finally {
            System.clearProperty("ggsdk.show_ad");
        }
        assertFalse(AppActivity.isShowAdButton());
    }

    @Test
    public void vibrateVibratesForTheRequestedTime() {
        AppActivity.vibrate(1000);
        // myVibrator is a static field, read here through its shadow to see the state and duration
        // the call left.
        assertTrue(shadowOf(AbstractActivity.myVibrator).isVibrating());
        assertEquals(1000, shadowOf(AbstractActivity.myVibrator).getMilliseconds());
    }

    @Test
    public void quitAsksAndCancelKeepsTheGame() {
        AppActivity.quit();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否退出游戏？", shadowOf(dialog).getMessage());
        // The negative button is pressed as a user would. Idling then runs the posted work, after
        // which the dialog must be gone and the activity must still be running.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void showToastShowsTheMessage() {
        activity.showToast(activity, "hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }
}
