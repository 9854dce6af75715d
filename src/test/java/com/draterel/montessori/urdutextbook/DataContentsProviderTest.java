/*
 * Checks DataContentsProvider's mapping between the 13 chapters and pager positions. Each
 * chapter's first page must carry its own title, and the position just above it must belong to the
 * previous chapter, so earlier chapters sit at higher positions. Positions outside the book have
 * no title.
 */
package com.draterel.montessori.urdutextbook;

import static org.junit.Assert.*;

import com.draterel.montessori.urdutextbook.model.DataContentsProvider;

import org.junit.Test;

public class DataContentsProviderTest {

    @Test
    public void eachChapterSpansFromItsFirstPageToTheNextChaptersFirstPage() {
        for (int chapter = 0; chapter < 13; chapter++) {
            int firstPage = DataContentsProvider.getFirstPage(chapter);
            assertEquals(DataContentsProvider.CHAP_NAME[chapter], DataContentsProvider.getTitle(firstPage));
            if (chapter > 0) {
                assertEquals(DataContentsProvider.CHAP_NAME[chapter - 1], DataContentsProvider.getTitle(firstPage + 1));
            }
        }
        assertEquals(DataContentsProvider.CHAP_NAME[12], DataContentsProvider.getTitle(0));
        // Position 0 belongs to the last chapter, and asking for the first page of chapter 13, one
        // past the last, gives 1.
        assertEquals(1, DataContentsProvider.getFirstPage(13));
    }

    @Test
    public void positionsOutsideTheBookHaveNoTitle() {
        assertNull(DataContentsProvider.getTitle(43));
        assertNull(DataContentsProvider.getTitle(-1));
    }
}
