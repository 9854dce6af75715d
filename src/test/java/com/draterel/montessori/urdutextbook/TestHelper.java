package com.draterel.montessori.urdutextbook;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.squareup.picasso.PicassoProvider;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;

import server.StandInServer;

/** Starts the stand-in server and points the app's settings at it; waits and taps as a user would. */
class TestHelper {

    static StandInServer startServer() throws IOException {
        Robolectric.setupContentProvider(PicassoProvider.class, "com.draterel.montessori.urdutextbook.com.squareup.picasso");
        StandInServer server = new StandInServer(0, new File("stubs"));
        ParentActivity.parentUrl = server.base() + StandInServer.API_PATH + "?all=yes";
        ParentActivity.pagesUrl = server.base() + "/pages/";
        ParentActivity.promotionUrl = server.base() + "/promotions";
        return server;
    }

    /** Runs the stand-in server around each test. */
    static class ServerRule extends ExternalResource {
        StandInServer server;

        @Override
        protected void before() throws IOException {
            server = startServer();
        }

        @Override
        protected void after() {
            server.stop();
        }
    }

    /** Runs the main looper until done, for ten seconds at most. */
    static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            Thread.sleep(10);
        }
        return done.getAsBoolean();
    }

    /** Taps the middle of a child of the given list. */
    static void tap(View list, View child) {
        float x = child.getLeft() + child.getWidth() / 2f, y = child.getTop() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the view out at 480 x height pixels. */
    static void layout(View view, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, height);
    }
}
