/*
 * Feeds an expandable list. Groups come from discussList by position, and children come from each
 * discussion's reply list; a null or empty list counts as zero. Group and child views both go
 * through bindRow, which inflates the given layout only when no view is recycled and otherwise
 * reuses the holder stored in the view's tag. refresh swaps in a new list and tells the list to
 * redraw.
 */
package com.calvirio.educloud.ui.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvirio.base.util.ListUtils;
import com.calvirio.educloud.ECApp;
import com.calvirio.educloud.R;
import com.calvirio.educloud.model.DiscussModel;
import com.calvirio.educloud.model.ReplyModel;

import java.util.ArrayList;

/**
 * The user's discussions as groups, each expanding to its replies. Group and reply rows show
 * author, time and content through the same holder.
 */
public class DiscussAdapter extends BaseExpandableListAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Replaced as a whole by refresh; a null list means no groups.
     */
    ArrayList<DiscussModel> discussList;

    public DiscussAdapter(Context context, ArrayList<DiscussModel> discussList) {
        this.context = context;
        this.discussList = discussList;
        inflater = LayoutInflater.from(ECApp.getContext());
    }

    @Override
    public int getGroupCount() {
        return ListUtils.isEmpty(discussList) ? 0 : discussList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A discussion whose reply list is null or empty has no children; one with 3 replies
        // reports 3.
        ArrayList<ReplyModel> replyList = discussList.get(groupPosition).getReplyList();
        return ListUtils.isEmpty(replyList) ? 0 : replyList.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return discussList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return discussList.get(groupPosition).getReplyList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which is why hasStableIds reports false: after refresh the same
        // position may hold another discussion.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Only unique within a group: the first reply of every group has id 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        DiscussModel model = (DiscussModel) getGroup(groupPosition);
        // Group rows use item_discuss and reply rows use item_discuss_reply; both layouts must
        // hold the three ids the holder binds.
        return bindRow(convertView, parent, R.layout.item_discuss, model.getUSER_NAME(), model.getCreatetime(), model.getContent());
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ReplyModel model = (ReplyModel) getChild(groupPosition, childPosition);
        return bindRow(convertView, parent, R.layout.item_discuss_reply, model.getUSER_NAME(), model.getCreatetime(), model.getContent());
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Reply rows cannot be tapped or selected.
        return false;
    }

    public void refresh(ArrayList<DiscussModel> discussList) {
        this.discussList = discussList;
        this.notifyDataSetChanged();
    }

    /**
     * Returns a row showing the three strings. A recycled convertView is reused with the holder in
     * its tag, and only a fresh view is inflated from layoutId.
     */
    View bindRow(View convertView, ViewGroup parent, int layoutId, String name, String time, String content) {
        ViewHolder viewHolder;

        if (convertView == null) {
            convertView = inflater.inflate(layoutId, parent, false);
            viewHolder = new ViewHolder(convertView);
            // Keeping the holder in the tag lets later recycles skip the id lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.textName.setText(name);
        viewHolder.textTime.setText(time);
        viewHolder.textContent.setText(content);

        return convertView;
    }

    /**
     * ButterKnife.bind fills the three fields before the constructor returns.
     */
    class ViewHolder {
        @BindView(R.id.text_name)
        public TextView textName;
        @BindView(R.id.text_time)
        public TextView textTime;
        @BindView(R.id.text_content)
        public TextView textContent;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
