/*
 * Feeds a list of CourseModel items to a list widget as course rows. getView pulls each model
 * through getItem and unpacks its fields into the static getRowView. getRowView inflates or reuses
 * an item_course row, keeps its views in a ViewHolder stored as the row's tag, fills them, and
 * points a tap at DetailActivity for that lesson id. refresh swaps the backing list and asks the
 * widget to redraw.
 */
package com.calvirio.educloud.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvirio.base.util.ListUtils;
import com.calvirio.base.util.ResUtil;
import com.calvirio.base.view.fresco.SimpleImageView;
import com.calvirio.educloud.ECApp;
import com.calvirio.educloud.R;
import com.calvirio.educloud.global.ECUrl;
import com.calvirio.educloud.model.CourseModel;
import com.calvirio.educloud.ui.detail.DetailActivity;

import java.util.ArrayList;

/**
 * Course rows (cover, name, price, learners); a tap on a row opens the course's detail.
 */
public class CourseAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    ArrayList<CourseModel> courseList;

    public CourseAdapter(Context context, ArrayList<CourseModel> courseList) {
        this.context = context;
        this.courseList = courseList;
        inflater = LayoutInflater.from(ECApp.getContext());
    }

    @Override
    public int getCount() {
        // The row count is zero whenever ListUtils.isEmpty reports the list empty, and otherwise
        // one row per course.
        return ListUtils.isEmpty(courseList) ? 0 : courseList.size();
    }

    @Override
    public Object getItem(int position) {
        // A position at or past the end of the list gives null instead of throwing.
        return !ListUtils.isEmpty(courseList) && position < courseList.size() ? courseList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The id is only the position, so a course's id can change after refresh reorders or
        // shortens the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The model is read only to unpack its fields. All layout and binding work lives in
        // getRowView, so callers without a CourseModel can build the same row.
        CourseModel model = (CourseModel) getItem(position);
        return getRowView(inflater, context, convertView, parent, model.getLessonid(), model.getCoverurl(),
                model.getLessonname(), model.getPrice(), model.getStudentNumber());
    }

    /**
     * A course row (cover, name, price, learners) that opens the course's detail; the user's own
     * courses use the same row.
     */
    public static View getRowView(LayoutInflater inflater, final Context context, View convertView, ViewGroup parent,
                                  final int lessonId, String cover, String name, double price, int learners) {
        ViewHolder viewHolder;

        // A new row is inflated only when the widget offers no recycled view, and its ViewHolder
        // goes into the tag so later reuse skips the view lookups.
        if (convertView == null) {
            // attachToRoot is false because the list widget adds the returned row itself. The
            // parent is still passed so the row's root layout params are applied.
            convertView = inflater.inflate(R.layout.item_course, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            // A recycled view carries the ViewHolder set above only if every convertView passed
            // here came from this method.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Every field is reset on each call, since a recycled row still shows the previous
        // course's values.
        viewHolder.imageIcon.setImageUrl(ECUrl.getImageUrl(cover));
        viewHolder.textTitle.setText(name);
        // The double price and the int learner count are substituted into the course_price and
        // course_read format strings, so those placeholders must accept a floating value and an
        // integer respectively.
        viewHolder.textPrice.setText(ResUtil.getString(R.string.course_price, price));
        viewHolder.textRead.setText(ResUtil.getString(R.string.course_read, learners));

        // A fresh listener replaces the recycled row's old one on every bind. lessonId and context
        // are final so this listener can capture them.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(DetailActivity.newIntent(context, lessonId));
            }
        });

        return convertView;
    }

    public void refresh(ArrayList<CourseModel> courseList) {
        // The reference is kept rather than copied, so the caller's list becomes the adapter's
        // data, and later edits to it show only after another notifyDataSetChanged.
        this.courseList = courseList;
        this.notifyDataSetChanged();
    }

    /**
     * ViewHolder is static so the static getRowView can create it. ButterKnife.bind fills its four
     * annotated fields from the row view.
     */
    static class ViewHolder {
        @BindView(R.id.image_icon)
        public SimpleImageView imageIcon;
        @BindView(R.id.text_title)
        public TextView textTitle;
        @BindView(R.id.text_price)
        public TextView textPrice;
        @BindView(R.id.text_read)
        public TextView textRead;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
