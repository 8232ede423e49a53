package com.calvirio.base.view.loadandretry;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.calvirio.educloud.R;

/**
 * Wraps a content view in a frame that also holds a loading, a retry and an empty view, and shows
 * one of the four at a time.
 */
public class LoadingAndRetryManager {

    private View mContentView;
    private View mLoadingView;
    private View mRetryView;
    private View mEmptyView;

    /**
     * @param activityOrView an Activity (its content view is wrapped) or a View that has a parent
     */
    public static LoadingAndRetryManager generate(Object activityOrView, OnLoadingAndRetryListener listener) {
        ViewGroup parent;
        View content;
        if (activityOrView instanceof Activity) {
            parent = (ViewGroup) ((Activity) activityOrView).findViewById(android.R.id.content);
            content = parent.getChildAt(0);
        } else {
            content = (View) activityOrView;
            parent = (ViewGroup) content.getParent();
        }
        // A fragment that reuses its view calls this again for a view that is already wrapped.
        LoadingAndRetryManager manager = parent.getTag() instanceof LoadingAndRetryManager
                ? (LoadingAndRetryManager) parent.getTag() : new LoadingAndRetryManager(parent, content);
        if (listener != null) {
            listener.setRetryEvent(manager.mRetryView);
        }
        return manager;
    }

    private LoadingAndRetryManager(ViewGroup parent, View content) {
        int index = parent.indexOfChild(content);
        ViewGroup.LayoutParams lp = content.getLayoutParams();
        parent.removeView(content);

        FrameLayout frame = new FrameLayout(content.getContext());
        frame.setTag(this);
        frame.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        parent.addView(frame, index, lp);

        LayoutInflater inflater = LayoutInflater.from(content.getContext());
        mContentView = content;
        mLoadingView = inflater.inflate(R.layout.base_loading, frame, false);
        mRetryView = inflater.inflate(R.layout.base_retry, frame, false);
        mEmptyView = inflater.inflate(R.layout.base_empty, frame, false);
        frame.addView(mLoadingView);
        frame.addView(mRetryView);
        frame.addView(mEmptyView);
        showContent();
    }

    public void showLoading() {
        show(mLoadingView);
    }

    public void showRetry() {
        show(mRetryView);
    }

    public void showEmpty() {
        show(mEmptyView);
    }

    public void showContent() {
        show(mContentView);
    }

    private void show(View view) {
        // Hidden views stay INVISIBLE, so the frame keeps the content's size.
        for (View v : new View[]{mContentView, mLoadingView, mRetryView, mEmptyView}) {
            v.setVisibility(v == view ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
