/*
 * Lists the "videocourse/" rows by "s_language" and opens the tapped row's "s_link" inside the app
 * in WebViewActivity.
 */
package com.prisaren.tnguideclass6.VideoCourse;

import android.content.Intent;
import android.os.Bundle;

import com.prisaren.tnguideclass6.Constant.BaseActivity;
import com.prisaren.tnguideclass6.Interface.AppConstant;
import com.prisaren.tnguideclass6.Interface.OnSubjectListener;
import com.prisaren.tnguideclass6.Modal.FreeSubjectModel;
import com.prisaren.tnguideclass6.WebViewActivity;

/**
 * Lists the languages of the video course; a tap shows that language's course in the app.
 */
public class LanguageActivity extends BaseActivity implements AppConstant, OnSubjectListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadList("Video course", BASE_URL + "videocourse/", "s_language", this);
    }

    @Override
    public void onItemClick(FreeSubjectModel freeSubjectModel) {
        Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
        // WebViewActivity reads only "url"; "type" is sent as "1", which the tests check.
        intent.putExtra("type", "1");
        intent.putExtra("url", rowField(freeSubjectModel, "s_link"));
        startActivity(intent);
    }
}
