/*
 * Shows FreeSubjectModel rows, each inflated from item_list with only its name in TxtName, and
 * reports a tapped row's model to an OnSubjectListener. BaseActivity.loadList builds one of these
 * for each fetched JSON array and sets the screen as the listener, and FreePDFAdapter reuses its
 * ViewHolder. The listener is read when a row is tapped, so it may be set after the adapter is
 * attached.
 */
package com.prisaren.tnguideclass6.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prisaren.tnguideclass6.Interface.OnSubjectListener;
import com.prisaren.tnguideclass6.Modal.FreeSubjectModel;
import com.prisaren.tnguideclass6.R;

import java.util.ArrayList;

/**
 * Lists the names of its models; a tap on a row tells the listener which model it shows.
 */
public class FreeSubjectAdapter extends RecyclerView.Adapter<FreeSubjectAdapter.ViewHolder> {
    private final Context context;
    private final ArrayList<FreeSubjectModel> freeSubjectModelArrayList;
    /**
     * It is not final because setOnItemClickListener may replace it, and rows already bound pick
     * up the new one on their next tap.
     */
    private OnSubjectListener onSubjectListener;

    public FreeSubjectAdapter(Context context, ArrayList<FreeSubjectModel> freeSubjectModelArrayList) {
        this.context = context;
        this.freeSubjectModelArrayList = freeSubjectModelArrayList;
    }

    /** Until a listener is set, taps do nothing. */
    public void setOnItemClickListener(OnSubjectListener onSubjectListener) {
        this.onSubjectListener = onSubjectListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FreeSubjectModel freeSubjectModel = freeSubjectModelArrayList.get(position);
        holder.TxtName.setText(freeSubjectModel.getName());
        // The lambda captures this position's model, and each rebind installs a new lambda, so a
        // recycled row never reports the model it showed before.
        holder.itemView.setOnClickListener(v -> {
            if (onSubjectListener != null) {
                onSubjectListener.onItemClick(freeSubjectModel);
            }
        });
    }

    @Override
    public int getItemCount() {
        return freeSubjectModelArrayList.size();
    }

    /** A row of item_list: one line of text. */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The view is looked up once per holder, so binding only sets text.
         */
        final TextView TxtName;

        public ViewHolder(View itemView) {
            super(itemView);
            TxtName = itemView.findViewById(R.id.TxtName);
        }
    }
}
