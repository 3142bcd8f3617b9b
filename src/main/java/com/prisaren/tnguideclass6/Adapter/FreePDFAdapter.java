/*
 * Binds each FreePDFModel of a chapter to a row inflated from item_list, reusing
 * FreeSubjectAdapter's ViewHolder so both lists share one row view. A row shows the PDF's title. A
 * tap logs the PDF's id together with the chapter, subject, syllabus and class ids and names given
 * at construction, then sends an ACTION_VIEW intent for the PDF's link so that another app opens
 * it.
 */
package com.prisaren.tnguideclass6.Adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prisaren.tnguideclass6.Modal.FreePDFModel;
import com.prisaren.tnguideclass6.R;

import java.util.ArrayList;

/**
 * Lists a chapter's PDFs by title; a tap opens the PDF's link in whatever app views it.
 */
public class FreePDFAdapter extends RecyclerView.Adapter<FreeSubjectAdapter.ViewHolder> {
    private final Context context;
    private final ArrayList<FreePDFModel> freePDFModelArrayList;
    /**
     * These ids and names are used only in the tap's log line and do not change what opens.
     */
    private final String ChapterID, ClassName, SyllabusName, SubjectName, ChapterName, SubjectID, SyllabusID, ClassID;

    public FreePDFAdapter(Context context, ArrayList<FreePDFModel> freePDFModelArrayList, String ChapterID, String ClassName,
                          String SyllabusName, String SubjectName, String ChapterName, String SubjectID, String SyllabusID,
                          String ClassID) {
        this.context = context;
        this.freePDFModelArrayList = freePDFModelArrayList;
        this.ChapterID = ChapterID;
        this.ClassName = ClassName;
        this.SyllabusName = SyllabusName;
        this.SubjectName = SubjectName;
        this.ChapterName = ChapterName;
        this.SubjectID = SubjectID;
        this.SyllabusID = SyllabusID;
        this.ClassID = ClassID;
    }

    @NonNull
    @Override
    public FreeSubjectAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        return new FreeSubjectAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FreeSubjectAdapter.ViewHolder holder, int position) {
        FreePDFModel freePDFModel = freePDFModelArrayList.get(position);
        holder.TxtName.setText(freePDFModel.getTitle());
        holder.itemView.setOnClickListener(v -> {
            Log.d("get_syllabus_call", " pdf " + freePDFModel.getId() + " of chapter " + ChapterID + " " + ChapterName
                    + ", subject " + SubjectID + " " + SubjectName + ", syllabus " + SyllabusID + " " + SyllabusName
                    + ", class " + ClassID + " " + ClassName);
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(freePDFModel.getPDF())));
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the list's size, so an empty list shows no rows.
        return freePDFModelArrayList.size();
    }
}
