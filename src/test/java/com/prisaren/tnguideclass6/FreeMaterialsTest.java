/*
 * Robolectric tests that walk the free-material screens from the class list to a PDF. They check
 * each row's text, the extras a tap passes on, where back and home lead, the "view_review" and
 * "call_home" settings, and what happens on rows with a missing field and on a refused connection.
 * Each test launches a screen through TestSupport, waits for its list, and reads the next intent
 * the screen starts.
 */
package com.prisaren.tnguideclass6;

import static com.prisaren.tnguideclass6.TestSupport.idleUntil;
import static com.prisaren.tnguideclass6.TestSupport.launch;
import static com.prisaren.tnguideclass6.TestSupport.next;
import static com.prisaren.tnguideclass6.TestSupport.row;
import static com.prisaren.tnguideclass6.TestSupport.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prisaren.tnguideclass6.FreeMaterials.FreeChapterActivity;
import com.prisaren.tnguideclass6.FreeMaterials.FreeEducationalFragment;
import com.prisaren.tnguideclass6.FreeMaterials.FreePDFActivity;
import com.prisaren.tnguideclass6.FreeMaterials.FreeSubjectActivity;
import com.prisaren.tnguideclass6.FreeMaterials.FreeSyllabusActivity;
import com.prisaren.tnguideclass6.Retrofit.CommonClass;

import java.net.ServerSocket;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FreeMaterialsTest {
    /**
     * The same preferences wrapper the screens use, so tests can preset or read "call_home" and
     * "view_review".
     */
    private final CommonClass prefs = new CommonClass();

    @Before
    public void setUp() throws Exception {
        // Runs before each test; the refused-connection test later sets the "studyguide.api"
        // property itself.
        TestSupport.useApiStandIn();
    }

    /**
     * Takes key and value pairs: for example, "ClassID", "37" asserts that
     * getStringExtra("ClassID") equals "37", and the key doubles as the failure message.
     */
    private static void assertExtras(Intent intent, String... extras) {
        for (int i = 0; i < extras.length; i += 2) {
            assertEquals(extras[i], extras[i + 1], intent.getStringExtra(extras[i]));
        }
    }

    @Test
    public void classListOpensTheClassSyllabuses() throws Exception {
        FreeEducationalFragment activity = launch(FreeEducationalFragment.class);
        // Row 1 is the second row; its text comes from "s_class", and its id 37 must be what the
        // tap sends.
        View row = row(activity.findViewById(R.id.recyclerview), 1);
        assertEquals("CBSE Results Class 10 & 12", text(row));

        row.performClick();
        assertExtras(next(activity, FreeSyllabusActivity.class), "ClassID", "37", "ClassName", "CBSE Results Class 10 & 12");
    }

    @Test
    public void syllabusListOpensItsSubjects() throws Exception {
        // Only the class extras are given, and the title must come from ClassName.
        FreeSyllabusActivity activity = launch(FreeSyllabusActivity.class, "ClassID", "6", "ClassName", "Class 6");
        assertEquals("Class 6", ((TextView) activity.findViewById(R.id.TxtTitle)).getText().toString());
        View row = row(activity.findViewById(R.id.recyclerview), 1);
        assertEquals("CBSE", text(row));

        row.performClick();
        assertExtras(next(activity, FreeSubjectActivity.class),
                "SyllabusID", "62", "SyllabusName", "CBSE", "ClassName", "Class 6", "ClassID", "6");
    }

    @Test
    public void syllabusBackGoesHomeOnlyWhenCalledFromHome() {
        // Stored before launch so that the back handler reads "yes".
        prefs.putSharedPref(RuntimeEnvironment.getApplication(), "call_home", "yes");
        FreeSyllabusActivity fromHome = launch(FreeSyllabusActivity.class, "ClassID", "37");
        // Calls onBackPressed directly; the screen must start home and then be finishing.
        fromHome.onBackPressed();
        next(fromHome, NavigationLayout.class);
        assertTrue(fromHome.isFinishing());

        // A null value removes the key, so back falls to the class list; this time the on-screen
        // back control from loadList drives onBackPressed.
        prefs.putSharedPref(RuntimeEnvironment.getApplication(), "call_home", null);
        FreeSyllabusActivity fromList = launch(FreeSyllabusActivity.class, "ClassID", "6");
        fromList.findViewById(R.id.back).performClick();
        next(fromList, FreeEducationalFragment.class);
    }

    @Test
    public void subjectListOpensChaptersAndGoesBackOrHome() throws Exception {
        FreeSubjectActivity activity = launch(FreeSubjectActivity.class,
                "SyllabusID", "61", "SyllabusName", "Samacheer Kalvi", "ClassName", "Class 6", "ClassID", "6");
        // This screen's list is recyclerview_subject rather than the recyclerview that loadList
        // uses.
        View row = row(activity.findViewById(R.id.recyclerview_subject), 1);
        assertEquals("Maths", text(row));

        row.performClick();
        assertExtras(next(activity, FreeChapterActivity.class), "SubjectID", "612", "SubjectName", "Maths",
                "SyllabusID", "61", "SyllabusName", "Samacheer Kalvi", "ClassName", "Class 6", "ClassID", "6");
        // Home and back each start a new screen, and next reads the started intents in order.
        activity.findViewById(R.id.home_intent).performClick();
        next(activity, NavigationLayout.class);
        activity.findViewById(R.id.back).performClick();
        assertExtras(next(activity, FreeSyllabusActivity.class), "ClassName", "Class 6", "ClassID", "6");
    }

    @Test
    public void chapterListOpensPdfsAskingForAReviewOnceAndGoesBack() throws Exception {
        String[] ids = {"SubjectID", "612", "SubjectName", "Maths", "SyllabusID", "61",
                "SyllabusName", "Samacheer Kalvi", "ClassName", "Class 6", "ClassID", "6"};
        FreeChapterActivity activity = launch(FreeChapterActivity.class, ids);
        View row = row(activity.findViewById(R.id.recyclerview), 0);
        assertEquals("Numbers", text(row));

        row.performClick();
        Intent pdf = next(activity, FreePDFActivity.class);
        assertExtras(pdf, ids);
        assertExtras(pdf, "ChapterID", "6121", "ChapterName", "Numbers", "view_review", "1");
        // The first tap stored "1" because the key was empty.
        assertEquals("1", prefs.getSharedPref(activity, "view_review"));
        // Once the review has been asked for, the stored "0" stays.
        prefs.putSharedPref(activity, "view_review", "0");
        // A second tap with "0" stored must not reset it to "1".
        row.performClick();
        assertEquals("0", prefs.getSharedPref(activity, "view_review"));

        // Back must rebuild the subject screen with the ids this chapter screen received.
        activity.onBackPressed();
        assertExtras(next(activity, FreeSubjectActivity.class),
                "SyllabusID", "61", "SyllabusName", "Samacheer Kalvi", "ClassName", "Class 6", "ClassID", "6");
    }

    @Test
    public void pdfListOpensThePdfAndGoesBackWithEveryId() throws Exception {
        String[] ids = {"ChapterID", "6121", "ChapterName", "Numbers", "SubjectID", "612", "SubjectName", "Maths",
                "SyllabusID", "61", "SyllabusName", "Samacheer Kalvi", "ClassName", "Class 6", "ClassID", "6"};
        FreePDFActivity activity = launch(FreePDFActivity.class, ids);
        // The PDF screen must request write and then read external storage when it starts.
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        View row = row(activity.findViewById(R.id.recyclerview_pdf), 1);
        assertEquals("Numbers - Exercise 1.2", text(row));

        row.performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // Row 1 opens its link directly with ACTION_VIEW.
        assertEquals("https://www.studyguide.example/pdf/6121-2.pdf", open.getDataString());
        activity.findViewById(R.id.back).performClick();
        // Back must hand every id and name, the chapter's included, to the chapter screen.
        assertExtras(next(activity, FreeChapterActivity.class), ids);
    }

    @Test
    public void reviewRequestThatFailsLeavesTheReviewToAsk() throws Exception {
        // Both the stored setting and the extra say a review is due.
        prefs.putSharedPref(RuntimeEnvironment.getApplication(), "view_review", "1");
        FreePDFActivity activity = launch(FreePDFActivity.class, "ChapterID", "6121", "view_review", "1");
        RecyclerView list = activity.findViewById(R.id.recyclerview_pdf);
        // Waits only until the PDF list is bound; the stored "1" must still stand afterwards.
        idleUntil(() -> list.getAdapter() != null);

        assertEquals("1", prefs.getSharedPref(activity, "view_review"));
    }

    @Test
    public void rowsLackingAFieldHideTheDialogAndSayWhy() throws Exception {
        // Ids 619, 6191 and 61911 select rows that each lack a field one of these screens reads,
        // so each screen's parse throws JSONException.
        for (Class<? extends Activity> screen : List.of(FreeSubjectActivity.class, FreeChapterActivity.class, FreePDFActivity.class)) {
            // Clears the previous screen's toast so that the wait below sees this screen's toast.
            ShadowToast.reset();
            launch(screen, "SyllabusID", "619", "SubjectID", "6191", "ChapterID", "61911");
            idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);

            // org.json reports a missing key as "No value for" followed by the key, and the
            // progress dialog must be hidden after the failure.
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("No value for"));
            assertFalse(screen.getSimpleName(), ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void failedRequestShowsItsError() throws Exception {
        int closedPort;
        // Binds a free port and closes it at once, leaving a port that refuses connections.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // MySingleton's rewriter reads this property on each request, so the class list is fetched
        // from the closed port.
        System.setProperty("studyguide.api", "http://127.0.0.1:" + closedPort + "/api/");
        launch(FreeEducationalFragment.class);
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);

        // The error listener toasts the error's message, which must name the connection failure.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("ConnectException"));
    }
}
