/*
 * Runs the app from its launcher intent as a device would, printing the activities it starts and
 * the implicit intents the app sends. It loops for 40 steps of 250 ms of main-looper time, about
 * ten seconds. At step 2 it answers a pending permission request, granting or denying all of it by
 * the grant property. An explicit started intent pauses and stops the current activity and builds
 * the next one through start(), which is watched from then on.
 */
package com.dalnezo.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import com.dalnezo.framework.ads.config.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app as a device would: mvn -q test -Dtest=Launch -Drobolectric.logging=stdout
 * Options: -Dis_show_ad=true (the ad configuration), -Dgrant=false (the user denies permissions).
 * It plays the device only: starts what the app asks to start and answers the permission dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (Boolean.getBoolean("is_show_ad")) {
            PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(Constants.ConfigureKey.IS_SHOW_AD, true).commit();
        }
        // Grants unless the property is exactly false; an absent property or any other value
        // grants.
        boolean grant = !"false".equals(System.getProperty("grant"));
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<? extends Activity> current = start(intent);
        for (int step = 0; step < 40; step++) {
            ShadowActivity shadow = shadowOf(current.get());
            // Only a request seen at step 2 is answered; an activity started later that asks for
            // permissions gets no answer.
            ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
            // the user answers the permission dialog half a second in
            if (request != null && step == 2) {
                System.out.println("permissions " + (grant ? "granted: " : "denied: ") + Arrays.toString(request.requestedPermissions));
                int[] results = new int[request.requestedPermissions.length];
                // Granting grants app-wide and leaves the results all zero, which is
                // PERMISSION_GRANTED; denying fills every entry with PERMISSION_DENIED.
                if (grant) {
                    shadowOf(app).grantPermissions(request.requestedPermissions);
                } else {
                    Arrays.fill(results, PackageManager.PERMISSION_DENIED);
                }
                current.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
            }
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
            // Only one intent is taken per step, so two starts in one step are handled over two
            // steps.
            Intent next = shadow.getNextStartedActivity();
            if (next == null) {
                continue;
            }
            if (next.getComponent() == null) {
                System.out.println("asked for: " + next.getAction() + " " + next.getData());
            } else {
                current.pause().stop();
                current = start(next);
            }
        }
    }

    private static ActivityController<? extends Activity> start(Intent intent) throws Exception {
        // Throws ClassCastException if the named class is not an Activity. The intent is passed on
        // so the new activity sees its extras.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("started: " + type.getName());
        return Robolectric.buildActivity(type, intent).setup();
    }
}
