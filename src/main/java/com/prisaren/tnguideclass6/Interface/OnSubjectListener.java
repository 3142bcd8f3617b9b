package com.prisaren.tnguideclass6.Interface;

import com.prisaren.tnguideclass6.Modal.FreeSubjectModel;

/**
 * Told which row of a FreeSubjectAdapter list was tapped.
 */
public interface OnSubjectListener {
    void onItemClick(FreeSubjectModel freeSubjectModel);
}
