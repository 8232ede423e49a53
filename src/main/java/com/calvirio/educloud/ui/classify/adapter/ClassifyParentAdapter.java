package com.calvirio.educloud.ui.classify.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calvirio.base.util.ListUtils;
import com.calvirio.base.util.ResUtil;
import com.calvirio.educloud.ECApp;
import com.calvirio.educloud.R;
import com.calvirio.educloud.model.ClassifyModel;

import java.util.ArrayList;

/**
 * Top-level categories, one name a row; the selected row is highlighted. Taps are handled by the
 * list's owner.
 */
public class ClassifyParentAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    ArrayList<ClassifyModel> classifyList;
    int selectId;

    public ClassifyParentAdapter(Context context, ArrayList<ClassifyModel> classifyList) {
        this.context = context;
        this.classifyList = classifyList;
        inflater = LayoutInflater.from(ECApp.getContext());
    }

    @Override
    public int getCount() {
        return ListUtils.isEmpty(classifyList) ? 0 : classifyList.size();
    }

    @Override
    public Object getItem(int position) {
        return !ListUtils.isEmpty(classifyList) && position < classifyList.size() ? classifyList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_classify_parent, parent, false);
        }
        TextView textName = (TextView) convertView;
        textName.setText(((ClassifyModel) getItem(position)).getClassname());

        boolean selected = position == selectId;
        textName.setTextColor(ResUtil.getColor(selected ? R.color.base_color : R.color.text_normal_color));
        textName.setBackgroundColor(ResUtil.getColor(selected ? R.color.white : R.color.background_color));

        return convertView;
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
    public void refresh(ArrayList<ClassifyModel> classifyList) {
        this.classifyList = classifyList;
        selectId = 0;
        this.notifyDataSetChanged();
    }
}
