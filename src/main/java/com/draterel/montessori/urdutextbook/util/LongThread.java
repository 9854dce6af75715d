/*
 * Downloads the file at url into the app folder on external storage, then posts a message whose
 * what is threadNo to handler. The message is sent after the copy whether it succeeded or not, so
 * the receiver can count finished downloads. It runs on whichever thread executes it, and the
 * handler's looper receives the result.
 */
package com.draterel.montessori.urdutextbook.util;

import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Downloads one page into <external storage>/Constant.AppDirectory, then sends one message to the
 * handler, whether the download worked or not.
 */
public class LongThread implements Runnable {
    int threadNo;
    String url;
    Handler handler;

    public LongThread(int threadNo, String url, Handler handler) {
        this.threadNo = threadNo;
        this.url = url;
        this.handler = handler;
    }

    @Override
    public void run() {
        File folder = new File(Environment.getExternalStorageDirectory(), Constant.AppDirectory);
        // The result of mkdirs is ignored; it returns false when the folder already exists, which
        // is fine here.
        folder.mkdirs();
        // The file is named after the last path segment, with "%20" turned into spaces:
        // ".../pages/page%2001.jpg" becomes "page 01.jpg".
        String fileName = url.substring(url.lastIndexOf('/') + 1).replaceAll("%20", " ");
        try (InputStream in = new URL(url).openStream();
             OutputStream out = new FileOutputStream(new File(folder, fileName))) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            // An IOException is logged and not rethrown, so control still reaches the message
            // below.
            Log.i("download failed", url, e);
        }
        handler.sendMessage(handler.obtainMessage(threadNo));
    }
}
