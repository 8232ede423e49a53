/*
 * Backs a list of UserCourseModel items. Counts and positions map directly to courseList, and a
 * null or empty list shows nothing. Each row is built by CourseAdapter.getRowView from the model's
 * id, cover, name, price and student count. refresh replaces the list and redraws.
 */
package com.calvirio.educloud.ui.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.calvirio.base.util.ListUtils;
import com.calvirio.educloud.ECApp;
import com.calvirio.educloud.model.UserCourseModel;
import com.calvirio.educloud.ui.home.adapter.CourseAdapter;

import java.util.ArrayList;

/**
 * The user's own courses, in the same rows as the course lists; a tap opens the course's detail.
 */
public class UserCourseAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    ArrayList<UserCourseModel> courseList;

    public UserCourseAdapter(Context context, ArrayList<UserCourseModel> courseList) {
        this.context = context;
        this.courseList = courseList;
        inflater = LayoutInflater.from(ECApp.getContext());
    }

    @Override
    public int getCount() {
        return ListUtils.isEmpty(courseList) ? 0 : courseList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for an empty list or a position past the end, such as position 3 of a
        // 3-item list.
        return !ListUtils.isEmpty(courseList) && position < courseList.size() ? courseList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The list asks getView only for positions below getCount, so model is not null here.
        UserCourseModel model = (UserCourseModel) getItem(position);
        return CourseAdapter.getRowView(inflater, context, convertView, parent, model.getLessonid(), model.getCoverurl(),
                model.getLessonname(), model.getPrice(), model.getStudentNumber());
    }

    public void refresh(ArrayList<UserCourseModel> courseList) {
        this.courseList = courseList;
        this.notifyDataSetChanged();
    }
}
