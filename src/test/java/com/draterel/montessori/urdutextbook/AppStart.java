/*
 * Runs the app end to end under Robolectric against StandInServer. It starts the manifest's
 * launcher activity and grants whatever permissions that activity asked for. It replays the
 * permission result and runs the main looper until a toast appears. It then prints the text of
 * every shown TextView and the last toast, asserting nothing.
 */
package com.draterel.montessori.urdutextbook;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/**
 * Starts the app here (README: mvn -B test -Dtest=AppStart): the launcher activity with the
 * storage permission granted when it asks, its settings pointing at the stand-in server, until the
 * first-run download ends; then prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // startServer also points ParentActivity's URLs at the server, so it must run before the
        // activity is created.
        StandInServer server = TestHelper.startServer();
        Application app = RuntimeEnvironment.getApplication();
        // The launcher is resolved from the package manager instead of being named, so the test
        // follows whatever the manifest declares.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();

        // This assumes the activity requested a permission during setup; otherwise request is null
        // and the next line throws.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        shadowOf(app).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        // Granting in the shadow makes later permission checks pass. Calling
        // onRequestPermissionsResult then delivers the answer as the system would.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        // The result is ignored: after ten seconds without a toast, the test prints whatever the
        // screen shows.
        TestHelper.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        print(activity.getWindow().getDecorView());
        System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        server.stop();
    }

    /**
     * Walks the view tree depth first. A view that is not shown, because it or an ancestor is
     * hidden, is skipped together with its whole subtree.
     */
    private static void print(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
