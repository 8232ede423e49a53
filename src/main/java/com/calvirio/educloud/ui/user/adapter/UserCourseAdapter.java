package com.calvirio.educloud.ui.user.adapter;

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
import com.calvirio.educloud.model.UserCourseModel;
import com.calvirio.educloud.ui.detail.DetailActivity;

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
        return !ListUtils.isEmpty(courseList) && position < courseList.size() ? courseList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_course, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final UserCourseModel model = (UserCourseModel) getItem(position);

        viewHolder.imageIcon.setImageUrl(ECUrl.getImageUrl(model.getCoverurl()));
        viewHolder.textTitle.setText(model.getLessonname());
        viewHolder.textPrice.setText(ResUtil.getString(R.string.course_price, model.getPrice()));
        viewHolder.textRead.setText(ResUtil.getString(R.string.course_read, model.getStudentNumber()));

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(DetailActivity.newIntent(context, model.getLessonid()));
            }
        });

        return convertView;
    }

    public void refresh(ArrayList<UserCourseModel> courseList) {
        this.courseList = courseList;
        this.notifyDataSetChanged();
    }

    class ViewHolder {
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
