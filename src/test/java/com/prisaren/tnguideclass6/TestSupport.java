package com.prisaren.tnguideclass6;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.api.StudyGuideApi;

/** Runs the web API stand-in for the tests, and waits for the main looper's work. */
final class TestSupport {
    private static HttpServer server;

    private TestSupport() {
    }

    /** Starts the stand-in once and points the app at it. */
    static void useApiStandIn() throws IOException {
        if (server == null) {
            server = StudyGuideApi.start(0);
        }
        System.setProperty("studyguide.api", "http://127.0.0.1:" + server.getAddress().getPort() + "/api/");
    }

    /** Runs the main looper until done holds, for ten seconds at most. */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Waits for the list to be filled and laid out, and returns its row at position, checked to show on screen. */
    static View row(RecyclerView recyclerView, int position) throws InterruptedException {
        idleUntil(() -> recyclerView.getAdapter() != null);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        View row = recyclerView.findViewHolderForAdapterPosition(position).itemView;
        assertTrue("row on screen", row.getGlobalVisibleRect(new Rect()));
        return row;
    }

    static String text(View row) {
        return ((TextView) row).getText().toString();
    }
}
