package com.draterel.montessori.urdutextbook.util;

import android.content.Context;
import android.os.Environment;

import com.draterel.montessori.urdutextbook.model.DownloadItems;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * Lists the downloaded pages in <external storage>/Constant.AppDirectory.
 */
public class DownloadItemsQuery {
    Context context;

    public DownloadItemsQuery(Context context) {
        this.context = context;
    }

    /**
     * One item per .jpg file, ordered by file name with the last first, so that the highest pager
     * position holds the book's first page. DATA is the file name without ".jpg".
     */
    public ArrayList<DownloadItems> getFromSubjectFolder() {
        ArrayList<DownloadItems> items = new ArrayList<>();
        File[] files = new File(Environment.getExternalStorageDirectory(), Constant.AppDirectory)
                .listFiles((dir, name) -> name.endsWith(".jpg"));
        if (files == null) return items;
        Arrays.sort(files, Collections.reverseOrder());
        for (File file : files) {
            String name = file.getName().substring(0, file.getName().length() - ".jpg".length());
            items.add(new DownloadItems(file.getPath(), null, name, name, file.getName(), null));
        }
        return items;
    }
}
