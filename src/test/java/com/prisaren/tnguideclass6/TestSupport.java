package com.prisaren.tnguideclass6;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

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

    /** Starts screen as its intent would, with the extras given as name, value pairs. */
    static <T extends Activity> T launch(Class<T> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The next intent that activity started, checked to open screen. */
    static Intent next(Activity activity, Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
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
