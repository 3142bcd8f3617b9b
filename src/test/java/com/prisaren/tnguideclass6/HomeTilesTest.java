/*
 * Checks, under Robolectric, that each tile on the NavigationLayout home screen starts the
 * expected intent when clicked. setUp makes the shadow application require started intents to
 * resolve, registers one browser activity for https links, then builds the screen. tap clicks a
 * tile and takes the next started intent from the shadow activity. Some tests register further
 * components partway through, so later taps in the same test resolve differently from earlier
 * ones.
 */
package com.prisaren.tnguideclass6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.prisaren.tnguideclass6.FreeMaterials.FreeEducationalFragment;
import com.prisaren.tnguideclass6.FreeMaterials.FreeSyllabusActivity;
import com.prisaren.tnguideclass6.Retrofit.CommonClass;
import com.prisaren.tnguideclass6.VideoCourse.LanguageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTilesTest {
    private NavigationLayout activity;
    private ShadowPackageManager packageManager;

    @Before
    public void setUp() {
        Application application = RuntimeEnvironment.getApplication();
        packageManager = shadowOf(application.getPackageManager());
        // An intent that no installed app handles fails, as on a phone; a browser handles links.
        shadowOf(application).checkActivities(true);
        install(new ComponentName("org.example.browser", "org.example.browser.Browser"), links());
        // setup() runs the activity through create, start and resume, so the tiles' click
        // listeners are in place before any tap.
        activity = Robolectric.buildActivity(NavigationLayout.class).setup().get();
    }

    /**
     * Matches ACTION_VIEW with an https scheme; CATEGORY_DEFAULT is needed because implicit
     * startActivity intents carry that category and would not resolve without it.
     */
    private static IntentFilter links() {
        IntentFilter links = new IntentFilter(Intent.ACTION_VIEW);
        links.addCategory(Intent.CATEGORY_DEFAULT);
        links.addDataScheme("https");
        return links;
    }

    /**
     * Both calls are needed: the first makes the component known to the package manager, the
     * second lets implicit intents resolve to it.
     */
    private void install(ComponentName component, IntentFilter filter) {
        packageManager.addActivityIfNotPresent(component);
        packageManager.addIntentFilterForActivity(component, filter);
    }

    /**
     * Returns null if the click started nothing; each call consumes one started intent, so one
     * tap's intent never leaks into the next assertion.
     */
    private Intent tap(int tile) {
        activity.findViewById(tile).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void screenTilesOpenTheirScreens() {
        assertEquals(FreeEducationalFragment.class.getName(), tap(R.id.headerLayout).getComponent().getClassName());
        assertEquals(AmazonLinks.class.getName(), tap(R.id.amazon_products).getComponent().getClassName());
        assertEquals(LanguageActivity.class.getName(), tap(R.id.video_course).getComponent().getClassName());
        // The exam tile sends WebViewActivity both a type extra and the page url.
        Intent exam = tap(R.id.exam_webview);
        assertEquals(WebViewActivity.class.getName(), exam.getComponent().getClassName());
        assertEquals("1", exam.getStringExtra("type"));
        assertEquals("https://www.publisher.example/amp.doubt-help/index.php?mainid=30&sub_id=388&sub=187&chapter=844&search=Search",
                exam.getStringExtra("url"));
    }

    @Test
    public void boardExamTileStoresCallHomeAndOpensClass37() {
        Intent intent = tap(R.id.board_exam_result);

        assertEquals(FreeSyllabusActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("37", intent.getStringExtra("ClassID"));
        assertEquals("CBSE Results Class 10 & 12", intent.getStringExtra("ClassName"));
        // The click also stores call_home as "yes", which NavigationLayout clears again on start.
        assertEquals("yes", new CommonClass().getSharedPref(activity, "call_home"));
    }

    @Test
    public void browserTilesPreferChromeElseAnyBrowserWithAToast() {
        // No Chrome is registered yet, so the tile shows a toast and sends a package-less intent
        // that the registered browser handles.
        Intent fallback = tap(R.id.id_4);
        assertEquals("unable to open chrome", ShadowToast.getTextOfLatestToast());
        assertNull(fallback.getPackage());
        assertEquals("https://www.publisher.example/freematerialsyllabus/Class-8-Books/6/", fallback.getDataString());

        // With Chrome registered, a second Chrome-first tile now targets the Chrome package
        // directly.
        install(new ComponentName("com.android.chrome", "com.google.android.apps.chrome.Main"), links());
        Intent chrome = tap(R.id.calculater_webview);
        assertEquals("com.android.chrome", chrome.getPackage());
        assertEquals("https://www.publisher.example/amp.math-calculator/index1.html", chrome.getDataString());
    }

    @Test
    public void storeAndChatTilesOpenTheirLinks() {
        assertEquals("https://play.google.com/store/apps/details?id=com.prisaren.tnguideclass6",
                tap(R.id.rate_us).getDataString());
        assertEquals("https://play.google.com/store/apps/details?id=com.prisaren.saranextgen",
                tap(R.id.id_1).getDataString());
        Intent chat = tap(R.id.send_hi_msg);
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("api.whatsapp.com", chat.getData().getHost());
    }

    @Test
    public void partnerTilesLaunchTheInstalledAppElseItsStorePage() {
        // The partner app is not registered yet, so the tile falls back to its store page.
        assertEquals("https://play.google.com/store/apps/details?id=com.saranextgen.classteacherapp",
                tap(R.id.digi_attendance).getDataString());

        // A MAIN/LAUNCHER filter gives the package a launch intent, which the tile then starts
        // instead of the store link.
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        install(new ComponentName("com.saranextgen.classteacherapp", "com.saranextgen.classteacherapp.Main"), launcher);
        Intent launch = tap(R.id.digi_attendance);
        assertEquals("com.saranextgen.classteacherapp", launch.getComponent().getPackageName());
        assertEquals(Intent.ACTION_MAIN, launch.getAction());
    }
}
