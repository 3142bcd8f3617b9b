/*
 * Fills the shared list screen with the "amazonlinks/" rows named by "s_title". On a tap it opens
 * that row's "s_link" with ACTION_VIEW, which rowField finds by the row's id.
 */
package com.prisaren.tnguideclass6;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.prisaren.tnguideclass6.Constant.BaseActivity;
import com.prisaren.tnguideclass6.Interface.AppConstant;
import com.prisaren.tnguideclass6.Interface.OnSubjectListener;
import com.prisaren.tnguideclass6.Modal.FreeSubjectModel;

/**
 * Lists books to buy; a tap opens the book's shop page.
 */
public class AmazonLinks extends BaseActivity implements AppConstant, OnSubjectListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadList("Books to buy", BASE_URL + "amazonlinks/", "s_title", this);
    }

    @Override
    public void onItemClick(FreeSubjectModel freeSubjectModel) {
        // The link opens in whatever app claims it, not in WebViewActivity.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(rowField(freeSubjectModel, "s_link"))));
    }
}
