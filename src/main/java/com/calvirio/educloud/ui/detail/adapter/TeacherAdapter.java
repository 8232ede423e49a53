/*
 * Feeds a RecyclerView with TeacherModel entries, one item_teacher row each. Each row shows a
 * photo loaded from a URL built by ECUrl and four labelled text lines. Each text line comes from a
 * format string resource filled with one model field. getString turns null or empty fields into ""
 * so the format never shows missing values.
 */
package com.calvirio.educloud.ui.detail.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvirio.base.util.ResUtil;
import com.calvirio.base.view.fresco.SimpleImageView;
import com.calvirio.educloud.R;
import com.calvirio.educloud.global.ECUrl;
import com.calvirio.educloud.model.TeacherModel;

import java.util.ArrayList;

public class TeacherAdapter extends RecyclerView.Adapter<TeacherAdapter.TeacherViewHolder> {
    private final LayoutInflater mLayoutInflater;
    private ArrayList<TeacherModel> teachers;
    private final Context mContext;

    public TeacherAdapter(Context context, ArrayList<TeacherModel> list) {
        this.teachers = list;
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public TeacherViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the row use the RecyclerView's layout
        // params without being added to it twice.
        return new TeacherViewHolder(mLayoutInflater.inflate(R.layout.item_teacher, parent, false));
    }

    @Override
    public void onBindViewHolder(TeacherViewHolder holder, int position) {
        // position comes from RecyclerView and is below getItemCount, so it is below
        // teachers.size().
        TeacherModel model = teachers.get(position);

        // getPicimg is a stored image path that ECUrl.getImageUrl turns into the address the image
        // view loads.
        holder.imageTeacher.setImageUrl(ECUrl.getImageUrl(model.getPicimg()));

        // Each field is passed through getString first. For example, a null teacher name fills
        // teacher_name with "" instead of the text "null".
        holder.textName.setText(ResUtil.getString(R.string.teacher_name, getString(model.getTeacher_name())));
        holder.textJobTitle.setText(ResUtil.getString(R.string.teacher_job_title, getString(model.getTeacher_title())));
        holder.textSchool.setText(ResUtil.getString(R.string.teacher_school, getString(model.getSchool_name())));
        holder.textJobPosition.setText(ResUtil.getString(R.string.teacher_job_position, getString(model.getTeacher_position())));
    }


    @Override
    public int getItemCount() {
        // A null list is treated as zero items.
        return teachers == null ? 0 : teachers.size();
    }

    public static class TeacherViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_teacher)
        SimpleImageView imageTeacher;
        @BindView(R.id.text_name)
        TextView textName;
        @BindView(R.id.text_job_title)
        TextView textJobTitle;
        @BindView(R.id.text_school)
        TextView textSchool;
        @BindView(R.id.text_job_position)
        TextView textJobPosition;

        TeacherViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Normalises text for display: null and "" both become "", and any other string is returned as
     * is.
     */
    String getString(String text) {
        return TextUtils.isEmpty(text) ? "" : text;
    }
}
