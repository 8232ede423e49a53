package com.calvirio.educloud.ui.classify.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvirio.base.util.ResUtil;
import com.calvirio.educloud.R;
import com.calvirio.educloud.model.ClassifyModel;

import java.util.ArrayList;

/**
 * Top-level categories, one name a row; the selected row is highlighted. Taps are handled by the
 * list's owner.
 */
public class ClassifyParentAdapter extends ClassifyChildAdapter {

    int selectId;

    public ClassifyParentAdapter(Context context, ArrayList<ClassifyModel> classifyList) {
        super(context, classifyList, R.layout.item_classify_parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textName = (TextView) super.getView(position, convertView, parent);

        boolean selected = position == selectId;
        textName.setTextColor(ResUtil.getColor(selected ? R.color.base_color : R.color.text_normal_color));
        textName.setBackgroundColor(ResUtil.getColor(selected ? R.color.white : R.color.background_color));

        return textName;
    }

    /**
     * Highlights the row at position (the first row until set).
     */
    public void setSelectId(int position) {
        selectId = position;
        notifyDataSetChanged();
    }

    /**
     * A new list selects its first row again, as its owner then shows the first row's children.
     */
    @Override
    public void refresh(ArrayList<ClassifyModel> classifyList) {
        selectId = 0;
        super.refresh(classifyList);
    }
}
