package com.calvirio.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.calvirio.educloud.R;

/**
 * ListView that asks for the next page once its last row comes into view, showing a footer until
 * onLoadMoreComplete().
 */
public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {

    private final View mFooter;
    private OnLoadMoreListener mListener;
    private boolean mEnabled;
    private boolean mLoading;

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The footer sits in a wrapper, so hiding it leaves a row of no height.
        FrameLayout wrapper = new FrameLayout(context);
        mFooter = LayoutInflater.from(context).inflate(R.layout.base_load_more_footer, wrapper, false);
        mFooter.setVisibility(GONE);
        wrapper.addView(mFooter);
        addFooterView(wrapper, null, false);
        setOnScrollListener(this);
    }

    /**
     * Turns loading more on or off; either way any load in progress is forgotten.
     */
    public void enableLoadingMore(boolean enable) {
        mEnabled = enable;
        onLoadMoreComplete();
    }

    public void setLoadingListener(OnLoadMoreListener listener) {
        mListener = listener;
    }

    public void onLoadMoreComplete() {
        mLoading = false;
        mFooter.setVisibility(GONE);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Rows other than headers and footers must exist, and the last row (the footer) be shown.
        if (mEnabled && !mLoading && mListener != null
                && totalItemCount > getHeaderViewsCount() + getFooterViewsCount()
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            mLoading = true;
            mFooter.setVisibility(VISIBLE);
            mListener.onLoadMore();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
