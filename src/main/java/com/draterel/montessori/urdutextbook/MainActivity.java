/*
 * Shows a list of chapter cards and, on a tap, swaps it for a ViewPager of the downloaded page
 * images, opened at that chapter's first page. The list's data comes from DataContentsProvider.
 * The pager's pages come from DownloadItemsQuery and are rebuilt on every tap. The title follows
 * the pager position through DataContentsProvider.getTitle. Back leaves the pager for the list
 * before it leaves the activity. Fresco is set up before setContentView, because any drawee view
 * inflated before then would find no image pipeline.
 */
package com.draterel.montessori.urdutextbook;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.draterel.montessori.urdutextbook.PhyAdapters.ContentsDataAdapter;
import com.draterel.montessori.urdutextbook.PhyAdapters.ViewPagerAdapter;
import com.draterel.montessori.urdutextbook.model.DataContentsProvider;
import com.draterel.montessori.urdutextbook.model.RecyclerItemClickListener;
import com.draterel.montessori.urdutextbook.util.DownloadItemsQuery;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;

/**
 * The textbook: the chapter cards, and a chapter's pages in a ViewPager.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * The list and the pager share the screen; showPages and onBackPressed keep exactly one of
     * them visible.
     */
    RecyclerView chapterList;
    ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Java-only memory and transcoding, so that pages decode without Fresco's native libraries.
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER)
                .experiment().setNativeCodeDisabled(true)
                .build());
        setContentView(R.layout.activity_main);
        chapterList = findViewById(R.id.chapter_list);
        pager = findViewById(R.id.pager);

        chapterList.setLayoutManager(new LinearLayoutManager(this));
        // The card adapter is built once; the tapped row's adapter position is used directly as
        // the chapter index.
        chapterList.setAdapter(new ContentsDataAdapter(new DataContentsProvider(this).dataSet()));
        chapterList.addOnItemTouchListener(new RecyclerItemClickListener(this, (view, position) -> showPages(position)));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the title on the chapter of the page being shown as the user swipes across
                // chapter boundaries.
                setTitle(DataContentsProvider.getTitle(position));
            }
        });
    }

    private void showPages(int chapter) {
        // Storage is read again on each tap, so pages downloaded since the last tap appear.
        // Positions count down through the book: with 43 page files, chapter 0 opens at position
        // 42.
        pager.setAdapter(new ViewPagerAdapter(this, R.layout.page_item,
                new DownloadItemsQuery(this).getFromSubjectFolder()));
        pager.setCurrentItem(DataContentsProvider.getFirstPage(chapter), false);
        // The position is read back from the pager instead of reusing getFirstPage. With no page
        // files, the pager cannot move from 0, and the title is taken for position 0.
        setTitle(DataContentsProvider.getTitle(pager.getCurrentItem()));
        chapterList.setVisibility(View.GONE);
        pager.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        if (pager.getVisibility() == View.VISIBLE) {
            pager.setVisibility(View.GONE);
            chapterList.setVisibility(View.VISIBLE);
            // Restores the title that the pager replaced.
            setTitle(R.string.app_name);
        } else {
            super.onBackPressed();
        }
    }
}
