/*
 * Robolectric tests of the splash screen's routes to the game: ads off, an ad skipped or run out,
 * an ad error, late or denied permissions and the back key. Each test writes the ad switch to the
 * default preferences, launches SplashActivity, plays the permission dialog with answer(), moves
 * the clock with idle() and reads the started activities with started(). Most checks also assert
 * what did not start, so a second game start from a timer or a later lifecycle step fails the
 * test.
 */
package com.dalnezo.framework.ads.csj.activity;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.dalnezo.framework.ads.config.Constants;
import com.dalnezo.start.R;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private static final String GAME = AppActivity.class.getName();
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Stores the switch under Constants.ConfigureKey.IS_SHOW_AD in the default preferences, the
     * store SettingSp reads. commit() finishes the write before setup() takes the new activity
     * through create, start and resume.
     */
    private ActivityController<SplashActivity> launch(boolean showAd) {
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean(Constants.ConfigureKey.IS_SHOW_AD, showAd).commit();
        return Robolectric.buildActivity(SplashActivity.class).setup();
    }

    /** Answers the permission dialog, if one is open, as the user would, denying the given ones. */
    private void answer(SplashActivity splash, String... denied) {
        // Denies the given permissions app-wide first, so a later check by the activity sees them
        // refused as well as the result array saying so.
        shadowOf(app).denyPermissions(denied);
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        if (request != null) {
            String[] asked = request.requestedPermissions;
            // The array starts all zero, which is PERMISSION_GRANTED, so only denied entries are
            // set. For example, asking for phone state and both storage permissions with phone
            // state denied gives [DENIED, 0, 0], and the other two are granted app-wide.
            int[] results = new int[asked.length];
            for (int i = 0; i < asked.length; i++) {
                if (Arrays.asList(denied).contains(asked[i])) {
                    results[i] = PackageManager.PERMISSION_DENIED;
                } else {
                    shadowOf(app).grantPermissions(asked[i]);
                }
            }
            // Calls the activity's callback directly with the request's own code, as the system
            // would after the dialog closes.
            splash.onRequestPermissionsResult(request.requestCode, asked, results);
        }
        // Idles even when no dialog was open, so work posted in onCreate or by the callback runs
        // before the test checks.
        ShadowLooper.idleMainLooper();
    }

    /** The activities started since the last call, the permission dialog left out. */
    private static List<String> started(SplashActivity splash) {
        List<String> out = new ArrayList<>();
        // Drains the shadow's queue of started intents, so a second call returns only what started
        // in between.
        for (Intent i; (i = shadowOf(splash).getNextStartedActivity()) != null; ) {
            // Explicit intents are recorded by class name. Implicit ones are recorded as action
            // and data, for example the app-details settings screen with its package URI, except
            // the permission dialog's REQUEST_PERMISSIONS intent.
            if (i.getComponent() != null) {
                out.add(i.getComponent().getClassName());
            } else if (!i.getAction().endsWith("REQUEST_PERMISSIONS")) {
                out.add(i.getAction() + " " + i.getData());
            }
        }
        return out;
    }

    private static void idle(long ms) {
        // Advances the main looper's clock by ms, running the tasks that fall due.
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    @Test
    public void adsOffGoesStraightToGame() {
        SplashActivity splash = launch(false).get();
        answer(splash);
        // Exactly one start, the game, once permissions are granted with ads off.
        assertEquals(List.of(GAME), started(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void adShowsAndSkipOrCountdownOpensGame() {
        SplashActivity splash = launch(true).get();
        answer(splash);
        ViewGroup container = splash.findViewById(R.id.splash_container);
        // The loaded ad's view is the only child added to the container.
        assertEquals(1, container.getChildCount());
        ViewGroup ad = (ViewGroup) container.getChildAt(0);
        // A click on the ad body logs the download message under the SplashActivity tag but starts
        // nothing. The ad view's first child, its skip button, then opens the game.
        ad.performClick();
        assertTrue(ShadowLog.getLogsForTag("SplashActivity").stream().anyMatch(l -> l.msg.equals("下载中...")));
        assertEquals(List.of(), started(splash));
        ad.getChildAt(0).performClick();
        assertEquals(List.of(GAME), started(splash));

        SplashActivity second = launch(true).get();
        answer(second);
        // Left alone, the ad opens the game only after its countdown: nothing has started by 2.9
        // s, and the game has started by 5.9 s.
        idle(2900);
        assertEquals(List.of(), started(second));
        idle(3000);
        assertEquals(List.of(GAME), started(second));
    }

    @Test
    public void adErrorGoesToGameOnceAndFallbackTimerDoesNotRepeatIt() {
        // No active network makes the ad load report an error.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        SplashActivity splash = launch(true).get();
        answer(splash);
        assertEquals(List.of(GAME), started(splash));
        // Three more seconds must not start the game a second time.
        idle(3000);
        assertEquals(List.of(), started(splash));
    }

    @Test
    public void fallbackTimerWaitsForThePermissionDialog() {
        SplashActivity splash = launch(false).get();
        // Five seconds with the dialog unanswered start nothing, so no timer opens the game before
        // permissions are answered.
        idle(5000);
        assertEquals(List.of(), started(splash));
        answer(splash);
        idle(3000);
        assertEquals(List.of(GAME), started(splash));
    }

    @Test
    public void phoneStateDeniedOpensSettingsAndNoGameButStorageDeniedStillLoadsAd() {
        SplashActivity splash = launch(true).get();
        // Phone state is asked first, then both storage permissions, in this order.
        assertEquals(List.of(READ_PHONE_STATE, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE),
                Arrays.asList(shadowOf(splash).getLastRequestedPermission().requestedPermissions));
        answer(splash, READ_PHONE_STATE);
        // Denying phone state shows a toast naming it and finishes the splash. Three seconds later
        // the only start is the app's details settings screen, never the game.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("READ_PHONE_STATE"));
        assertTrue(splash.isFinishing());
        idle(3000);
        assertEquals(List.of("android.settings.APPLICATION_DETAILS_SETTINGS package:" + app.getPackageName()),
                started(splash));

        SplashActivity second = launch(true).get();
        answer(second, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        // Denying storage alone still lets the ad view be added.
        assertEquals(1, ((ViewGroup) second.findViewById(R.id.splash_container)).getChildCount());
    }

    @Test
    public void backIsSwallowedAndReturningAfterStopOpensGameOnce() {
        ActivityController<SplashActivity> controller = launch(false);
        SplashActivity splash = controller.get();
        // A full back press, down then up, must not finish the splash.
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(splash.isFinishing());
        // Coming back after a stop opens the game once, and the next three seconds add no second
        // start.
        controller.pause().stop().restart().start().resume();
        assertEquals(List.of(GAME), started(splash));
        idle(3000);
        assertEquals(List.of(), started(splash));
    }
}
