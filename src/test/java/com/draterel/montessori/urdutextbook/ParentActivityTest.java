/*
 * Robolectric tests for ParentActivity's home screen. They cover the toolbar title, the Start
 * button, the drawer's five items and the intents or dialog each starts, and the exit dialog
 * opened by Back. They also cover the two outcomes of refusing storage permission: a toast when
 * the system would still let the app ask again, and a dialog leading to the app's settings page
 * otherwise. ServerRule keeps the server running and repoints the activity's URLs.
 */
package com.draterel.montessori.urdutextbook;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.Menu;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ParentActivityTest {
    @Rule
    public final TestHelper.ServerRule server = new TestHelper.ServerRule();
    private ParentActivity activity;

    @Before
    public void launch() throws Exception {
        activity = Robolectric.buildActivity(ParentActivity.class).setup().get();
        // Idling the main looper runs work that setup posted, before the tests inspect the screen.
        shadowOf(Looper.getMainLooper()).idle();
        // Dropping the permission request's activity leaves getNextStartedActivity to report only
        // intents the tests cause.
        shadowOf(activity).clearNextStartedActivities(); // the system's permission request
    }

    private Intent selectDrawerItem(int id) {
        Menu menu = ((NavigationView) activity.findViewById(R.id.navigation_menu)).getMenu();
        // performIdentifierAction runs the item as a tap would. The next started intent, or null
        // when none was started, is returned.
        menu.performIdentifierAction(id, 0);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void launchesWithToolbarStartButtonAndDrawerMenu() {
        assertEquals("Urdu Textbook", activity.getSupportActionBar().getTitle().toString());
        assertEquals("Start", ((Button) activity.findViewById(R.id.button_start)).getText().toString());
        Menu menu = ((NavigationView) activity.findViewById(R.id.navigation_menu)).getMenu();
        assertEquals(5, menu.size());
        assertEquals("Privacy policy", menu.findItem(R.id.btn_policy).getTitle().toString());
    }

    @Test
    public void drawerItemsStartTheirIntents() {
        // Feedback and share start chooser intents, so the intent that matters is read from
        // EXTRA_INTENT.
        Intent mail = selectDrawerItem(R.id.btn_feed).getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[]{"feedback@publisher.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        Intent share = selectDrawerItem(R.id.btn_share).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("http://share.example/app"));
        assertEquals("market://details?id=com.draterel.montessori.urdutextbook",
                selectDrawerItem(R.id.btn_rate).getDataString());
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Publisher",
                selectDrawerItem(R.id.btn_more).getDataString());

        // Privacy policy starts nothing by itself; it opens a MaterialDialog whose negative button
        // opens the policy page.
        assertNull(selectDrawerItem(R.id.btn_policy));
        MaterialDialog privacy = (MaterialDialog) ShadowDialog.getLatestDialog();
        privacy.getActionButton(DialogAction.NEGATIVE).performClick();
        assertEquals("http://publisher.example/privacy.html", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void backShowsExitDialogWhoseYesFinishesAndNoStays() {
        activity.onBackPressed();
        MaterialDialog exit = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        // The negative button only dismisses the dialog, so the activity must still be running.
        exit.getActionButton(DialogAction.NEGATIVE).performClick();
        assertFalse(exit.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(activity.isFinishing());
    }

    private void refuseStoragePermission() {
        // The denial is delivered with the request code the activity actually used, so the
        // activity treats it as the answer to its own request.
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
    }

    @Test
    public void refusedPermissionShowsToast() {
        // With a rationale allowed, the refusal counts as one that may be asked again, and only a
        // toast follows.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        refuseStoragePermission();
        assertEquals("Application might not run without this permission", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void permissionRefusedForGoodOffersTheSettings() {
        // Without the rationale flag, which is the default, the refusal counts as permanent and an
        // AlertDialog offers the settings.
        refuseStoragePermission();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AlertDialog);
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // AlertDialog delivers button clicks through a posted message, so the looper must run
        // before the intent is started.
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.draterel.montessori.urdutextbook", settings.getDataString());
    }
}
