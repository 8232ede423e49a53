/*
 * Supplies a list of SchoolModel items to a grid, one cell per school showing its image and
 * ORG_NAME text. getView inflates an item_school cell only when no recycled one is given, keeps
 * its views in a ViewHolder stored as the tag, and rebinds both fields on every call. refresh
 * replaces the list and tells the grid to redraw.
 */
package com.calvirio.educloud.ui.school.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvirio.base.util.ListUtils;
import com.calvirio.base.view.fresco.SimpleImageView;
import com.calvirio.educloud.ECApp;
import com.calvirio.educloud.R;
import com.calvirio.educloud.global.ECUrl;
import com.calvirio.educloud.model.SchoolModel;

import java.util.ArrayList;

/**
 * Schools as grid cells with their picture and name. Taps are handled by the grid's owner.
 */
public class SchoolAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    ArrayList<SchoolModel> schoolList;

    public SchoolAdapter(Context context, ArrayList<SchoolModel> schoolList) {
        this.context = context;
        this.schoolList = schoolList;
        inflater = LayoutInflater.from(ECApp.getContext());
    }

    @Override
    public int getCount() {
        // A list that ListUtils.isEmpty reports as empty gives zero cells.
        return ListUtils.isEmpty(schoolList) ? 0 : schoolList.size();
    }

    @Override
    public Object getItem(int position) {
        // A position at or past the end returns null instead of throwing.
        return !ListUtils.isEmpty(schoolList) && position < schoolList.size() ? schoolList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than the school.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // A recycled cell already carries its ViewHolder in the tag, so the view lookups run only
        // for newly inflated cells.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_school, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        SchoolModel model = (SchoolModel) getItem(position);

        // Both fields are set on every call because a recycled cell still shows the previous
        // school.
        viewHolder.imageIcon.setImageUrl(ECUrl.getImageUrl(model.getImg()));
        viewHolder.textName.setText(model.getORG_NAME());

        return convertView;
    }

    public void refresh(ArrayList<SchoolModel> schoolList) {
        // The list reference is kept, not copied, so later edits to it appear only after another
        // notifyDataSetChanged.
        this.schoolList = schoolList;
        this.notifyDataSetChanged();
    }

    class ViewHolder {
        @BindView(R.id.image_icon)
        public SimpleImageView imageIcon;
        @BindView(R.id.text_name)
        public TextView textName;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
