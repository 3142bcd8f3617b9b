/*
 * Second screen of the free-material path: it reads ClassID and ClassName, lists
 * "freematerialsyllabus/<ClassID>/" by "s_syllabus" under the class name, and passes the class
 * plus the tapped syllabus to the subject screen. Where back leads is chosen by the stored
 * "call_home" setting.
 */
package com.prisaren.tnguideclass6.FreeMaterials;

import android.content.Intent;
import android.os.Bundle;

import com.prisaren.tnguideclass6.Constant.BaseActivity;
import com.prisaren.tnguideclass6.Interface.AppConstant;
import com.prisaren.tnguideclass6.Interface.OnSubjectListener;
import com.prisaren.tnguideclass6.Modal.FreeSubjectModel;
import com.prisaren.tnguideclass6.NavigationLayout;
import com.prisaren.tnguideclass6.Retrofit.CommonClass;

/**
 * Lists the syllabuses of one class and opens the subject screen for the syllabus the user picks.
 */
public class FreeSyllabusActivity extends BaseActivity implements AppConstant, OnSubjectListener {
    /**
     * Read in onCreate and passed on unchanged to the subject screen.
     */
    String ClassID, ClassName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ClassID = getIntent().getStringExtra("ClassID");
        ClassName = getIntent().getStringExtra("ClassName");
        // For ClassID "6" this fetches BASE_URL + "freematerialsyllabus/6/".
        loadList(ClassName, BASE_URL + "freematerialsyllabus/" + ClassID + "/", "s_syllabus", this);
    }

    @Override
    public void onItemClick(FreeSubjectModel freeSubjectModel) {
        Intent intent = new Intent(getApplicationContext(), FreeSubjectActivity.class);
        intent.putExtra("SyllabusID", String.valueOf(freeSubjectModel.getId()));
        intent.putExtra("SyllabusName", freeSubjectModel.getName());
        intent.putExtra("ClassName", ClassName);
        intent.putExtra("ClassID", ClassID);
        startActivity(intent);
    }

    /**
     * Opened from the home screen's board-exam tile ("call_home" is "yes"), back goes home; else
     * to the class list.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Only the exact string "yes" counts; a key that is missing or was removed reads as "", so
        // back goes to the class list.
        boolean home = "yes".equals(new CommonClass().getSharedPref(getApplicationContext(), "call_home"));
        // Either branch starts a new screen, and this one is finished.
        startActivity(new Intent(getApplicationContext(), home ? NavigationLayout.class : FreeEducationalFragment.class));
        finish();
    }
}
