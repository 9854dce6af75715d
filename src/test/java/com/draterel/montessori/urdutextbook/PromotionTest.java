/*
 * Robolectric tests for the promotion feed that ParentActivity fetches from the server. The home
 * list and the exit dialog's list must both show the feed's two apps, and tapping an exit row
 * opens that app's store page. A null entry added to the adapter produces one extra row. When the
 * server is unreachable, both lists stay empty and the exit dialog still finishes the activity.
 */
package com.draterel.montessori.urdutextbook;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.draterel.montessori.urdutextbook.model.ItemsPromoList;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PromotionTest {
    @Rule
    public final TestHelper.ServerRule server = new TestHelper.ServerRule();

    /**
     * Checks the title and description text of one laid-out row.
     */
    private static void assertRow(RecyclerView list, int row, String title, String description) {
        assertEquals(title, ((TextView) list.getChildAt(row).findViewById(R.id.app_title)).getText().toString());
        assertEquals(description, ((TextView) list.getChildAt(row).findViewById(R.id.app_desciption)).getText().toString());
    }

    @Test
    public void homeListAndExitDialogShowTheFeed() throws Exception {
        ParentActivity activity = Robolectric.buildActivity(ParentActivity.class).setup().get();
        // The feed arrives asynchronously, so the test waits until the adapter holds both items
        // before laying the list out.
        assertTrue(TestHelper.waitFor(() -> activity.adapterForPromotion.getItemCount() == 2));
        TestHelper.layout(activity.promotionRecyclerView, 800);
        assertRow(activity.promotionRecyclerView, 0, "Urdu Qaida",
                "Learn the Urdu letters one by one with pictures, sounds and simple pr\b...");
        assertRow(activity.promotionRecyclerView, 1, "Counting Book", "Count from one to ten in Urdu.\b...");

        activity.onBackPressed();
        // The exit dialog has its own RecyclerView, filled with the same two items.
        RecyclerView exitList = activity.promotionRecyclerViewExit;
        TestHelper.layout(exitList, 800);
        assertEquals(2, exitList.getChildCount());
        assertRow(exitList, 1, "Counting Book", "Count from one to ten in Urdu.\b...");
        TestHelper.tap(exitList, exitList.getChildAt(1));
        assertEquals("https://play.google.com/store/apps/details?id=com.example.counting",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void loadingRowShowsBelowTheFeed() throws Exception {
        ParentActivity activity = Robolectric.buildActivity(ParentActivity.class).setup().get();
        assertTrue(TestHelper.waitFor(() -> activity.adapterForPromotion.getItemCount() == 2));
        ArrayList<ItemsPromoList> loading = new ArrayList<>();
        // A null entry gets a row of its own, giving three children below the two apps.
        loading.add(null);
        activity.adapterForPromotion.addAll(loading);
        TestHelper.layout(activity.promotionRecyclerView, 800);
        assertEquals(3, activity.promotionRecyclerView.getChildCount());
    }

    @Test
    public void unreachableFeedLeavesTheListsEmpty() throws Exception {
        // The server is stopped before launch, so the promotion request fails.
        server.server.stop();
        ParentActivity activity = Robolectric.buildActivity(ParentActivity.class).setup().get();
        // Nothing signals the failure, so the test waits a fixed half second before checking that
        // the list is still empty.
        long settled = System.currentTimeMillis() + 500;
        TestHelper.waitFor(() -> System.currentTimeMillis() > settled);
        assertEquals(0, activity.adapterForPromotion.getItemCount());

        activity.onBackPressed();
        assertEquals(0, activity.promotionRecyclerViewExit.getAdapter().getItemCount());
        MaterialDialog exit = (MaterialDialog) ShadowDialog.getLatestDialog();
        exit.getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(activity.isFinishing());
    }
}
