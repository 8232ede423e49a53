/*
 * Shows SectionModel chapters as item_chapter rows, indenting each title by its depth and showing
 * an attachment button only when the section has attachments. Taps are not handled here. A row tap
 * posts a SectionSelectEvent, and an attachment tap posts an OpenClassifyEvent, on the default
 * EventBus for subscribers elsewhere. Rows are recycled through a ViewHolder kept in the view's
 * tag. refresh swaps the backing list and redraws.
 */
package com.calvirio.educloud.ui.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvirio.base.util.ListUtils;
import com.calvirio.educloud.ECApp;
import com.calvirio.educloud.R;
import com.calvirio.educloud.event.OpenClassifyEvent;
import com.calvirio.educloud.event.SectionSelectEvent;
import com.calvirio.educloud.model.AttachModel;
import com.calvirio.educloud.model.SectionModel;
import com.calvirio.educloud.util.AttachUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ChapterAdapter extends BaseAdapter {
    ArrayList<SectionModel> chapterList;
    private Context context;
    private LayoutInflater inflater;

    @Override
    public int getCount() {
        // When ListUtils.isEmpty reports the list empty, the adapter reports zero rows rather than
        // reading size.
        return !ListUtils.isEmpty(chapterList) ? chapterList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // A position at or past the end yields null instead of throwing.
        return !ListUtils.isEmpty(chapterList) && (position < chapterList.size()) ?
                chapterList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public ChapterAdapter(Context context, ArrayList<SectionModel> list) {
        this.context = context;
        this.chapterList = list;

        // The inflater is built from the ECApp context, not from the context argument.
        inflater = LayoutInflater.from(ECApp.getContext());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A view is inflated only when no recycled row is offered. The holder stored with setTag
        // lets later binds skip the view lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_chapter, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final SectionModel model = (SectionModel) getItem(position);

        holder.textChapter.setText(buildName(model.getDeep(), model.getTitle()));

        // The listener is replaced on every bind, so a recycled row always posts its current
        // section, never an earlier one.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击
                EventBus.getDefault().post(new SectionSelectEvent(model));
            }
        }
        );
        // 课程附件列表
        if (model.getAttachList() != null && model.getAttachList().size() > 0) {
            holder.btnAttach.setVisibility(View.VISIBLE);
            // Only the first attachment is used: its file name picks the icon, and tapping opens
            // that same file.
            holder.btnAttach.setBackgroundResource(AttachUtil.GetAttachImageName(model.getAttachList().get(0).getFile_name()));
            holder.btnAttach.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击查看文件
                    EventBus.getDefault().post(
                            new OpenClassifyEvent(model.getAttachList().get(0).getFile_path(),
                                    model.getAttachList().get(0).getFile_name()));
                }
            });

        } else {
            holder.btnAttach.setVisibility(View.GONE);
            // Clearing the listener stops a recycled row from opening an earlier section's
            // attachment while hidden.
            holder.btnAttach.setOnClickListener(null);
        }

        return convertView;
    }

    public void refresh(ArrayList<SectionModel> list) {
        // The adapter keeps the caller's list object itself, so later changes the caller makes to
        // it show up on the next redraw.
        chapterList = list;

        notifyDataSetChanged();
    }


    class ViewHolder {
        @BindView(R.id.text_chapter)
        public TextView textChapter;
        @BindView(R.id.btn_attach)
        public ImageButton btnAttach;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Prefixes three spaces per depth level. For example, deep 2 and "Intro" give six spaces
     * followed by "Intro". A deep of zero or less adds no padding.
     */
    String buildName(int deep, String name) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < deep; ++i) {
            builder.append("   ");
        }
        builder.append(name);

        return builder.toString();
    }
}
