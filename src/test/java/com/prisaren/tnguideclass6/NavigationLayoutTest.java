/*
 * Checks what NavigationLayout does on start and how it reports update-flow results, under
 * Robolectric. The first test seeds the call_home preference and checks that starting the screen
 * empties it, makes every listed tile clickable and animates the full_day_click view. The second
 * feeds results for request code 123 and reads the latest toast.
 */
package com.prisaren.tnguideclass6;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;

import com.prisaren.tnguideclass6.Retrofit.CommonClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NavigationLayoutTest {
    /**
     * Every id here is asserted clickable; a tile missing from this list goes unchecked.
     */
    private static final int[] TILES = {R.id.id_1, R.id.id_2, R.id.id_3, R.id.id_4, R.id.id_5, R.id.id_6, R.id.id_7,
            R.id.id_8, R.id.video_course, R.id.generate_qp_webview, R.id.send_hi_msg, R.id.calculater_webview,
            R.id.exam_webview, R.id.other_app, R.id.rate_us, R.id.board_exam_result, R.id.amazon_products,
            R.id.digi_attendance, R.id.test_generator, R.id.headerLayout};

    @Test
    public void startShowsTheHomeScreenAndClearsCallHome() {
        Context context = RuntimeEnvironment.getApplication();
        new CommonClass().putSharedPref(context, "call_home", "yes");

        NavigationLayout activity = Robolectric.buildActivity(NavigationLayout.class).setup().get();
        // Runs work posted to the main looper during setup before anything is asserted.
        shadowOf(getMainLooper()).idle();

        for (int tile : TILES) {
            assertTrue(activity.findViewById(tile).isClickable());
        }
        assertNotNull(activity.findViewById(R.id.full_day_click).getAnimation());
        assertEquals("", new CommonClass().getSharedPref(context, "call_home"));
        // With no Play Store the update check fails, and no update flow starts.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void updateFlowResultsShowTheirToasts() {
        NavigationLayout activity = Robolectric.buildActivity(NavigationLayout.class).setup().get();

        // RESULT_CANCELED is 0 and RESULT_OK is -1; any other code, such as 1, counts as a
        // failure, and each toast ends with the numeric code.
        shadowOf(activity).callOnActivityResult(123, Activity.RESULT_CANCELED, null);
        assertEquals("Update canceled by user! Result Code: 0", ShadowToast.getTextOfLatestToast());
        shadowOf(activity).callOnActivityResult(123, Activity.RESULT_OK, null);
        assertEquals("Update success! Result Code: -1", ShadowToast.getTextOfLatestToast());
        shadowOf(activity).callOnActivityResult(123, 1, null);
        assertEquals("Update Failed! Result Code: 1", ShadowToast.getTextOfLatestToast());
    }
}
