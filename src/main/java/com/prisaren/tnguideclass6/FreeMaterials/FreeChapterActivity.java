/*
 * Fourth screen of the free-material path. It reads the subject, syllabus and class ids and names
 * from its intent and lists "freematerialchapter/<SubjectID>/" by "s_chapter". A tapped chapter
 * starts the PDF screen with every id and name carried forward plus the chapter's own. Back starts
 * the subject screen again from the same fields.
 */
package com.prisaren.tnguideclass6.FreeMaterials;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.prisaren.tnguideclass6.Constant.BaseActivity;
import com.prisaren.tnguideclass6.Interface.AppConstant;
import com.prisaren.tnguideclass6.Interface.OnSubjectListener;
import com.prisaren.tnguideclass6.Modal.FreeSubjectModel;
import com.prisaren.tnguideclass6.Retrofit.CommonClass;

/**
 * Lists the chapters of one subject and opens the PDF screen for the chapter the user picks.
 */
public class FreeChapterActivity extends BaseActivity implements AppConstant, OnSubjectListener {
    /**
     * Copied from the intent in onCreate and passed on unchanged to the PDF and subject screens.
     */
    String SubjectID, SubjectName, ClassName, ClassID, SyllabusID, SyllabusName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        SubjectID = intent.getStringExtra("SubjectID");
        SubjectName = intent.getStringExtra("SubjectName");
        ClassName = intent.getStringExtra("ClassName");
        ClassID = intent.getStringExtra("ClassID");
        SyllabusID = intent.getStringExtra("SyllabusID");
        SyllabusName = intent.getStringExtra("SyllabusName");
        // The title is the subject name; a SubjectID of "612" fetches BASE_URL +
        // "freematerialchapter/612/".
        loadList(SubjectName, BASE_URL + "freematerialchapter/" + SubjectID + "/", "s_chapter", this);
    }

    /**
     * The first chapter ever opened stores "view_review" "1", so that its PDF screen asks for a
     * review once; that screen stores "0" after the review flow.
     */
    @Override
    public void onItemClick(FreeSubjectModel freeSubjectModel) {
        CommonClass commonClass = new CommonClass();
        // getSharedPref returns "" for a missing key, so only a key that was never stored gets
        // "1"; a stored "0" is left as it is, which the chapter test checks by tapping twice.
        if (TextUtils.isEmpty(commonClass.getSharedPref(getApplicationContext(), "view_review"))) {
            commonClass.putSharedPref(getApplicationContext(), "view_review", "1");
        }
        Intent intent = new Intent(getApplicationContext(), FreePDFActivity.class);
        // The int id is sent as text, so chapter 6121 becomes "6121".
        intent.putExtra("ChapterID", String.valueOf(freeSubjectModel.getId()));
        intent.putExtra("ChapterName", freeSubjectModel.getName());
        intent.putExtra("SubjectID", SubjectID);
        intent.putExtra("SubjectName", SubjectName);
        intent.putExtra("ClassName", ClassName);
        intent.putExtra("ClassID", ClassID);
        intent.putExtra("SyllabusID", SyllabusID);
        intent.putExtra("SyllabusName", SyllabusName);
        // This extra is "1" on every tap, whatever value is stored.
        intent.putExtra("view_review", "1");
        startActivity(intent);
    }

    /** Back returns to the subject list of this syllabus. */
    @Override
    public void onBackPressed() {
        // The default back finishes this screen; a new subject screen is then started with this
        // screen's syllabus and class, so it fetches its list again.
        super.onBackPressed();
        Intent intent = new Intent(getApplicationContext(), FreeSubjectActivity.class);
        intent.putExtra("SyllabusID", SyllabusID);
        intent.putExtra("SyllabusName", SyllabusName);
        intent.putExtra("ClassName", ClassName);
        intent.putExtra("ClassID", ClassID);
        startActivity(intent);
        finish();
    }
}
