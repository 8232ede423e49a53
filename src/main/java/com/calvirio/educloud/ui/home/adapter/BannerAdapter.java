/*
 * Feeds banner pages to a recycling pager so they scroll in a loop. With a non-empty list it
 * reports a near-endless page count and maps each page index back into the list by modulo. With an
 * empty list it reports one page that shows no image. Views are reused through a holder stored in
 * each view's tag.
 */
package com.calvirio.educloud.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvirio.base.util.ListUtils;
import com.calvirio.base.view.RecyclingPagerAdapter;
import com.calvirio.base.view.fresco.SimpleImageView;
import com.calvirio.educloud.ECApp;
import com.calvirio.educloud.R;
import com.calvirio.educloud.global.ECUrl;
import com.calvirio.educloud.model.BannerModel;

import java.util.List;

/**
 * banner 使用循环滚动，需实现RecyclingPagerAdapter
 */

public class BannerAdapter extends RecyclingPagerAdapter {

    private List<BannerModel> bannerList;
    private Context context;
    private static final int NUM_STYLE = 2;
    private LayoutInflater inflater;

    public BannerAdapter(Context context , List<BannerModel> bannerList) {
        this.context = context;
        this.bannerList = bannerList;
        this.inflater = LayoutInflater.from(ECApp.getContext());
    }

    /**
     * Integer.MAX_VALUE pages let the pager keep scrolling forward; getCircleCount supplies the
     * real size used for wrapping.
     */
    @Override
    public int getCount() {
        return !ListUtils.isEmpty(bannerList) ? Integer.MAX_VALUE : 1;
    }

    @Override
    public int getCircleCount() {
        return !ListUtils.isEmpty(bannerList) ? bannerList.size() : 1;
    }

    @Override
    public int getViewTypeCount() {
        return NUM_STYLE;
    }

    /**
     * Wraps a pager index into the list. With 3 banners, position 7 gives 7 % 3 = 1, the second
     * banner. With an empty list the divisor is 1, so every index maps to 0.
     */
    private int getPosition(int position) {
        return position % getCircleCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        int pos = getPosition(position);

        BannerModel info;
        if (ListUtils.isEmpty(bannerList)) {
            info = null;
        } else {
            info = bannerList.get(pos);
        }
        PicViewHolder holder = null;

        // A recycled view without a holder tag is treated as new and inflated again.
        if (convertView != null && convertView.getTag() != null) {
            holder = (PicViewHolder) convertView.getTag();
        } else {
            holder = new PicViewHolder();
            convertView = inflater.inflate(R.layout.item_banner, null);
            holder.imageView = (SimpleImageView) convertView.findViewById(R.id.image_view);
            holder.imageView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            convertView.setTag(holder);
        }

        // Empty data leaves the image unset, so the single placeholder page stays blank.
        if (info != null) {
            holder.imageView.setImageUrl(ECUrl.getImageUrl(info.getUrl()));
        }
        return convertView;
    }

    //刷新banner数据
    public void refreshData(List<BannerModel> bannerList){
        this.bannerList = bannerList;
        notifyDataSetChanged();
    }

    private static class PicViewHolder {
        SimpleImageView imageView;
    }
}
