/*
 * Robolectric tests for screens outside the free-material path: the web view, the book links and
 * the video-course languages. The two list tests call TestSupport.useApiStandIn themselves because
 * this class has no setUp; each then checks a row's text and the intent its tap starts.
 */
package com.prisaren.tnguideclass6;

import static com.prisaren.tnguideclass6.TestSupport.launch;
import static com.prisaren.tnguideclass6.TestSupport.next;
import static com.prisaren.tnguideclass6.TestSupport.row;
import static com.prisaren.tnguideclass6.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.prisaren.tnguideclass6.VideoCourse.LanguageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {

    @Test
    public void webViewShowsItsUrl() {
        // No request is made here, so no API setup is needed; the webView field is read straight
        // from the launched activity.
        WebView webView = launch(WebViewActivity.class, "type", "1", "url", "https://www.publisher.example/page").webView;

        assertTrue(webView.getSettings().getJavaScriptEnabled());
        // The page must load with JavaScript on, from the "url" extra alone.
        assertEquals("https://www.publisher.example/page", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void amazonLinksListsTitlesAndOpensTheLink() throws Exception {
        TestSupport.useApiStandIn();
        AmazonLinks activity = launch(AmazonLinks.class);
        // Row 1's text comes from its "s_title".
        View row = row(activity.findViewById(R.id.recyclerview), 1);
        assertEquals("Class 6 Maths Workbook", text(row));

        row.performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The link is looked up by the row's id among the fetched rows and must open with
        // ACTION_VIEW rather than in WebViewActivity.
        assertEquals("https://shop.studyguide.example/class-6-maths-workbook", open.getDataString());
    }

    @Test
    public void languageListOpensTheCourseInTheWebView() throws Exception {
        TestSupport.useApiStandIn();
        LanguageActivity activity = launch(LanguageActivity.class);
        View row = row(activity.findViewById(R.id.recyclerview), 0);
        assertEquals("Tamil", text(row));

        row.performClick();
        Intent open = next(activity, WebViewActivity.class);
        assertEquals("1", open.getStringExtra("type"));
        // Row 0's "s_link" must reach WebViewActivity unchanged as its "url" extra.
        assertEquals("https://www.studyguide.example/videocourse/tamil/", open.getStringExtra("url"));
    }
}
