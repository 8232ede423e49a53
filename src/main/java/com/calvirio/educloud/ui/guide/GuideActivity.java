/*
 * Runs the first-launch guide: a full-screen pager of guide pages built by GuideViewpager, with a
 * circle indicator. Tapping the last page, or pressing back, sets the first-in flag to false, so
 * SplashActivity no longer routes here. The tap opens LoginActivity, but back only closes the
 * guide. The inner adapter serves the prebuilt page views rather than inflating new ones.
 */
package com.calvirio.educloud.ui.guide;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.calvirio.base.FastDevActivity;
import com.calvirio.base.view.viewpagerindicator.CirclePageIndicatorCompat;
import com.calvirio.educloud.R;
import com.calvirio.educloud.ui.login.LoginActivity;
import com.calvirio.educloud.util.SPUtil;

import java.util.List;

public class GuideActivity extends FastDevActivity {

    @BindView(R.id.guideViewPager)
    GuideViewpager guideViewPager;
    @BindView(R.id.guideCirclePageIndicator)
    CirclePageIndicatorCompat indicator;

    List<View> pagerViews;
    GuidePagerAdapter adapter;

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, GuideActivity.class);
        return intent;
    }

    @Override
    protected void handleIntent() {

    }

    @Override
    protected void initView() {
        setWindowFullScreen();

        // pagerViews must be filled before the adapter is created and attached, because getCount
        // and instantiateItem read it.
        pagerViews = guideViewPager.initPageView(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SPUtil.getInstance().setFirstIn(false);
                startActivity(LoginActivity.newIntent(GuideActivity.this));
                finish();
            }
        });

        adapter = new GuidePagerAdapter();
        guideViewPager.setAdapter(adapter);
        // The indicator is given the page count taken from the adapter, which is three here.
        indicator.setViewPager(guideViewPager, adapter.getCount());
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_guide;
    }

    @Override
    public void onBackPressed() {
        // Back also clears the flag, but no login screen follows.
        SPUtil.getInstance().setFirstIn(false);
        finish();
    }

    class GuidePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pagerViews != null ? pagerViews.size() : 0;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The page leaves the container but stays in pagerViews, so instantiateItem can add it
            // again later.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself as the page key, so an identity check is
            // enough here.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = pagerViews.get(position);

            container.addView(view);
            return view;
        }
    }
}
