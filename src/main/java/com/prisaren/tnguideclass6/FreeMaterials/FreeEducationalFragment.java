/*
 * An activity that opens the free-material path: it lists "freematerialclass/" by "s_class" and
 * passes the tapped class's id and name to the syllabus screen.
 */
package com.prisaren.tnguideclass6.FreeMaterials;

import android.content.Intent;
import android.os.Bundle;

import com.prisaren.tnguideclass6.Constant.BaseActivity;
import com.prisaren.tnguideclass6.Interface.AppConstant;
import com.prisaren.tnguideclass6.Interface.OnSubjectListener;
import com.prisaren.tnguideclass6.Modal.FreeSubjectModel;

/**
 * Lists the classes that have free materials and opens the syllabus screen of the class the user
 * picks.
 */
public class FreeEducationalFragment extends BaseActivity implements AppConstant, OnSubjectListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadList("Free study materials", BASE_URL + "freematerialclass/", "s_class", this);
    }

    @Override
    public void onItemClick(FreeSubjectModel freeSubjectModel) {
        Intent intent = new Intent(getApplicationContext(), FreeSyllabusActivity.class);
        // A class id of 37 is sent as "37", which the syllabus screen puts into its request path.
        intent.putExtra("ClassID", String.valueOf(freeSubjectModel.getId()));
        intent.putExtra("ClassName", freeSubjectModel.getName());
        startActivity(intent);
    }
}
