/*
 * Robolectric tests for MainActivity, run with native graphics so that Fresco decodes real images
 * and reports their sizes. openChapter checks every chapter card's name and number before tapping
 * one. The main test opens chapter 0 over 43 page files and checks the opening position, the image
 * shown, title changes while paging, and both steps of Back. The other test checks that a chapter
 * opened with no pages shows an empty pager.
 */
package com.draterel.montessori.urdutextbook;

import static org.junit.Assert.*;

import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.draterel.montessori.urdutextbook.model.DataContentsProvider;
import com.draterel.montessori.urdutextbook.util.Constant;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import me.relex.photodraweeview.PhotoDraweeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    /**
     * The numbers shown on the 13 cards, in list order.
     */
    private static final int[] CARD_NUMBERS = {1, 2, 17, 21, 23, 29, 32, 33, 34, 35, 37, 38, 42};

    /** Opens the book and taps the chapter's card; the list shows the 13 chapters. */
    private MainActivity openChapter(int chapter) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView chapters = activity.findViewById(R.id.chapter_list);
        // A 5000-pixel height gives all 13 cards room at once; a RecyclerView only creates
        // children for rows that fit.
        TestHelper.layout(chapters, 5000);
        assertEquals(13, chapters.getChildCount());
        for (int i = 0; i < 13; i++) {
            View card = chapters.getChildAt(i);
            assertEquals(DataContentsProvider.CHAP_NAME[i], ((TextView) card.findViewById(R.id.unit_name)).getText().toString());
            assertEquals(String.valueOf(CARD_NUMBERS[i]), ((TextView) card.findViewById(R.id.unit_pos)).getText().toString());
        }
        TestHelper.tap(chapters, chapters.getChildAt(chapter));
        return activity;
    }

    @Test
    public void chapterOpensAtItsFirstPageAndTitleFollowsThePages() throws Exception {
        // 43 pages; p00, the book's first page, is 60 x 80 and the others are square.
        File folder = new File(Environment.getExternalStorageDirectory(), Constant.AppDirectory);
        folder.mkdirs();
        // Files p00 to p42 are created. Only p00 holds the 60 x 80 page; the rest are the square
        // icon saved under a .jpg name. Sorting in reverse places p00 at position 42, so the
        // aspect ratio shows which file is on screen.
        for (int i = 0; i <= 42; i++) {
            Files.copy(Paths.get(i == 0 ? "stubs/pages/page 01.jpg" : "stubs/icons/app1.png"),
                    new File(folder, String.format("p%02d.jpg", i)).toPath());
        }
        MainActivity activity = openChapter(0);
        ViewPager pager = activity.findViewById(R.id.pager);
        assertEquals(42, pager.getCurrentItem());
        assertEquals(DataContentsProvider.CHAP_NAME[0], activity.getTitle().toString());
        // Images load asynchronously; the view's aspect ratio stays 0 until its image has been
        // decoded.
        assertTrue(TestHelper.waitFor(() -> shownPage(pager) != null && shownPage(pager).getAspectRatio() != 0));
        assertEquals(60 / 80f, shownPage(pager).getAspectRatio(), 0.001);

        // Position 41 already belongs to chapter 1, so the title changes on the first step back
        // through the pages.
        pager.setCurrentItem(41);
        assertEquals(DataContentsProvider.CHAP_NAME[1], activity.getTitle().toString());

        // The first Back returns from the pager to the list; the second reaches the default
        // handling, which finishes the activity.
        activity.onBackPressed();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.chapter_list).getVisibility());
        assertEquals(View.GONE, pager.getVisibility());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutPagesAChapterShowsNoPage() {
        // No files are written, so the pager's adapter is empty and no page views exist.
        MainActivity activity = openChapter(3);
        ViewPager pager = activity.findViewById(R.id.pager);
        assertEquals(0, pager.getAdapter().getCount());
        assertEquals(0, pager.getChildCount());
    }

    /** The page view that the pager shows now. */
    private static PhotoDraweeView shownPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // ViewPager places each page at a multiple of its width. The page whose left edge
            // equals the scroll offset is the one on screen, and a width of 0 means the page is
            // not laid out yet.
            if (page.getWidth() > 0 && page.getLeft() == pager.getScrollX()) return page.findViewById(R.id.my_image_view);
        }
        return null;
    }
}
