/*
 * Shows a list of ClassifyModel as rows, each row showing the model's class name. It reuses
 * recycled rows, and its layout comes from the constructor. refresh swaps the whole list and asks
 * the list or grid to redraw. A subclass uses the package-private constructor to give the same
 * rows another layout.
 */
package com.calvirio.educloud.ui.classify.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calvirio.base.util.ListUtils;
import com.calvirio.educloud.ECApp;
import com.calvirio.educloud.R;
import com.calvirio.educloud.model.ClassifyModel;

import java.util.ArrayList;

/**
 * Sub-categories of the selected parent as grid cells showing their names. Taps are handled by the
 * grid's owner.
 */
public class ClassifyChildAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * May be null. Every access below checks it with ListUtils.isEmpty first.
     */
    ArrayList<ClassifyModel> classifyList;
    /**
     * Row layout. Its root must be a TextView, because getView casts the whole row to one.
     */
    private final int itemLayout;

    public ClassifyChildAdapter(Context context, ArrayList<ClassifyModel> classifyList) {
        this(context, classifyList, R.layout.item_classify_child);
    }

    /** The parents' list shows the same name rows in its own layout. */
    ClassifyChildAdapter(Context context, ArrayList<ClassifyModel> classifyList, int itemLayout) {
        this.context = context;
        this.classifyList = classifyList;
        this.itemLayout = itemLayout;
        // The inflater comes from ECApp.getContext(), not from the context argument.
        inflater = LayoutInflater.from(ECApp.getContext());
    }

    @Override
    public int getCount() {
        // A null or empty list gives 0 rows, so no getView call happens.
        return ListUtils.isEmpty(classifyList) ? 0 : classifyList.size();
    }

    @Override
    public Object getItem(int position) {
        // A position at or past the end gives null instead of throwing.
        return !ListUtils.isEmpty(classifyList) && position < classifyList.size() ? classifyList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids change whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a new row is inflated. A recycled row gets its text replaced.
        if (convertView == null) {
            convertView = inflater.inflate(itemLayout, parent, false);
        }
        ((TextView) convertView).setText(((ClassifyModel) getItem(position)).getClassname());

        return convertView;
    }

    /**
     * Keeps the passed list itself, without copying it. notifyDataSetChanged then makes the view
     * ask for the count and rows again.
     */
    public void refresh(ArrayList<ClassifyModel> classifyList) {
        this.classifyList = classifyList;
        this.notifyDataSetChanged();
    }
}
