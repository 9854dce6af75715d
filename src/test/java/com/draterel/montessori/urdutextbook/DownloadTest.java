/*
 * Robolectric tests for ParentActivity's download flow and its helpers. They cover the first
 * launch with storage permission, and the Start button choosing between opening the book and
 * downloading. They also cover an API answer with an entry lacking a name, GetWebserviceDataTask's
 * parsing, and the completion count kept by handleMessage. ServerRule starts the server before
 * each test and repoints ParentActivity's URLs at it. Downloaded files are compared byte for byte
 * with those the server publishes from stubs/pages.
 */
package com.draterel.montessori.urdutextbook;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Message;

import com.draterel.montessori.urdutextbook.model.GetWebserviceDataTask;
import com.draterel.montessori.urdutextbook.util.Constant;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    /**
     * The toast ParentActivity shows once the last download has reported back.
     */
    private static final String DONE = "Textbook data downloaded successfully";
    @Rule
    public final TestHelper.ServerRule server = new TestHelper.ServerRule();
    /**
     * The same folder that LongThread writes to and DownloadItemsQuery reads.
     */
    private final File folder = new File(Environment.getExternalStorageDirectory(), Constant.AppDirectory);

    private ParentActivity launch(boolean permitted) {
        // Permission is granted before setup so the activity's own check during creation already
        // sees it.
        if (permitted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(ParentActivity.class).setup().get();
    }

    private void assertEveryPageDownloaded() throws Exception {
        assertTrue(TestHelper.waitFor(() -> DONE.equals(ShadowToast.getTextOfLatestToast())));
        File[] served = new File("stubs/pages").listFiles();
        // folder.list() counts every file in the folder, so any extra or missing file fails this
        // check.
        assertEquals(served.length, folder.list().length);
        for (File page : served) {
            assertArrayEquals(Files.readAllBytes(page.toPath()), Files.readAllBytes(new File(folder, page.getName()).toPath()));
        }
        // The progress dialog must be closed once the last page has arrived.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void firstStartDownloadsEveryPage() throws Exception {
        launch(true);
        assertEveryPageDownloaded();
    }

    @Test
    public void startButtonOpensTheBookWhenPagesArePresent() throws Exception {
        folder.mkdirs();
        // A single one-byte file is enough, since only the presence of a page decides what Start
        // does.
        Files.write(new File(folder, "page 01.jpg").toPath(), new byte[]{1});
        ParentActivity activity = launch(true);
        activity.findViewById(R.id.button_start).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startButtonDownloadsWhenNoPagesArePresent() throws Exception {
        ParentActivity activity = launch(false);
        // The activity starts without permission, which is granted only before the tap, so the
        // download is triggered by Start and not by launch.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.button_start).performClick();
        assertEveryPageDownloaded();
    }

    /** Serves json at every path and counts the answers. */
    private static HttpServer serve(String json, AtomicInteger answered) throws IOException {
        // Port 0 lets the system pick a free port, which the test reads back through getAddress.
        HttpServer api = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        api.createContext("/", ex -> {
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
            // The counter rises only after the response has been sent and the exchange closed.
            answered.incrementAndGet();
        });
        api.start();
        return api;
    }

    @Test
    public void pageWithoutNameDownloadsNothing() throws Exception {
        AtomicInteger answered = new AtomicInteger();
        HttpServer api = serve("[{\"category\":\"primer/\",\"page_file_path\":\"a\",\"name\":\"page 01.jpg\"},"
                + "{\"category\":\"primer/\",\"page_file_path\":\"b\"}]", answered);
        try {
            // This overrides the URL that ServerRule set, so this test's answer is the one the
            // activity fetches.
            ParentActivity.parentUrl = "http://127.0.0.1:" + api.getAddress().getPort() + "/api/";
            launch(true);
            assertTrue(TestHelper.waitFor(() -> answered.get() == 1));
            // After the single answer, another half second lets any download that was going to
            // start do so. Then the test checks that none did, not even for the first entry, which
            // has a name.
            long settled = System.currentTimeMillis() + 500;
            TestHelper.waitFor(() -> System.currentTimeMillis() > settled);
        } finally {
            api.stop(0);
        }
        assertFalse(folder.exists());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void webserviceTaskReturnsTheImageLinks() throws Exception {
        HttpServer api = serve("[{\"solchapter_name\":\"One\",\"id\":\"1\",\"book_sol\":\"b\","
                + "\"image_chsol_pic_link\":\"http://host/1.jpg\"}]", new AtomicInteger());
        try {
            GetWebserviceDataTask task = new GetWebserviceDataTask(RuntimeEnvironment.getApplication());
            task.execute("http://127.0.0.1:" + api.getAddress().getPort() + "/");
            // waitFor runs the main looper, which the task needs to reach FINISHED. get then
            // returns the list of image_chsol_pic_link values.
            assertTrue(TestHelper.waitFor(() -> task.getStatus() == AsyncTask.Status.FINISHED));
            assertEquals(Collections.singletonList("http://host/1.jpg"), task.get());
        } finally {
            api.stop(0);
        }
    }

    @Test
    public void progressEndsOnlyWithTheLastPage() {
        ParentActivity activity = launch(false);
        // Each handleMessage call counts one finished download; only the third of three may show
        // the done toast. The messages' what values play no part here.
        activity.totalDownloads = 3;
        activity.handleMessage(new Message());
        activity.handleMessage(new Message());
        assertNull(ShadowToast.getTextOfLatestToast());
        activity.handleMessage(new Message());
        assertEquals(DONE, ShadowToast.getTextOfLatestToast());
    }
}
