/*
 * Hosts the app's four main screens as fragments in a ViewPager, switched by a bottom tab bar, and
 * lets other screens steer it through EventBus events: three events jump to a tab, one opens
 * playback for a scanned URL and one shows an update dialog. The inherited hooks build the pager
 * before the tab bar, and loadData asks PostData to check for an update. Leaving the app takes two
 * back presses within two seconds, tracked by a flag that a Timer task resets.
 */
package com.calvirio.educloud.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvirio.base.util.ComUtil;
import com.calvirio.base.util.ResUtil;
import com.calvirio.base.util.ToastUtils;
import com.calvirio.base.view.tab.BottomBar;
import com.calvirio.base.view.tab.BottomBarTab;
import com.calvirio.educloud.ECBaseActivity;
import com.calvirio.educloud.R;
import com.calvirio.educloud.event.AppUpdateEvent;
import com.calvirio.educloud.event.JumpClassifyEvent;
import com.calvirio.educloud.event.JumpMeUserCourseEvent;
import com.calvirio.educloud.event.JumpShoppingCarEvent;
import com.calvirio.educloud.event.QRPlayEvent;
import com.calvirio.educloud.global.ECUrl;
import com.calvirio.educloud.service.PostData;
import com.calvirio.educloud.ui.classify.ClassifyFragment;
import com.calvirio.educloud.ui.detail.PlayActivity;
import com.calvirio.educloud.ui.home.HomeFragment;
import com.calvirio.educloud.ui.shopping.ShoppingCarlFragment;
import com.calvirio.educloud.ui.user.MeFragment;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends ECBaseActivity {
    /**
     * Tab indices must match both the order in which initBottomBar adds tabs and the cases in
     * MainTabPager.getItem; TAB_COUNT is what getCount reports, so adding a tab means changing all
     * three.
     */
    public final static int TAB_HOME = 0;
    public final static int TAB_CLASSIFY = 1;
    public final static int TAB_SHOPPING_CAR = 2;
    public final static int TAB_ME = 3;
    private static final int TAB_COUNT = 4;

    @BindView(R.id.bottomBar)
    BottomBar bottomBar;
    @BindView(R.id.tab_content)
    ViewPager mContentPager;

    /**
     * True only during the two-second window after a first back press; the Timer's task sets it
     * back to false.
     */
    Boolean isQuit = false;
    /**
     * One Timer runs every scheduled reset task on its own background thread and is cancelled in
     * onDestroy.
     */
    Timer timer = new Timer();

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        return intent;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJumpClassifyEvent(JumpClassifyEvent event) {
        // The bound view may not exist yet when an event arrives, so the tab change is skipped
        // rather than risking a null dereference.
        if (bottomBar != null) {
            bottomBar.setCurrentItem(TAB_CLASSIFY);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJumpMeEvent(JumpMeUserCourseEvent event) {
        if (bottomBar != null) {
            bottomBar.setCurrentItem(TAB_ME);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJumpShoppingCarEvent(JumpShoppingCarEvent event) {
        if (bottomBar != null) {
            bottomBar.setCurrentItem(TAB_SHOPPING_CAR);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQRPlayEvent(QRPlayEvent event) {
        // The URL carried by the event goes unchanged to PlayActivity, which starts on top of this
        // screen.
        startActivity(PlayActivity.newIntent(this, event.getUrl()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppUpdateEvent(AppUpdateEvent event) {
        showUpdateDialog(event.getUrl());
    }

    @Override
    protected void handleIntent() {
    }

    @Override
    protected void initView() {
        // The pager gets its adapter before the tab bar gets its listener, so a tab selection
        // always has a pager to drive.
        addTabFragments();
        initBottomBar();
    }

    @Override
    protected void loadData() {
        PostData.checkUpdate();
    }

    @Override
    protected int getLayoutResId() {
        // The action bar is hidden here, as a side effect of supplying the layout id.
        getSupportActionBar().hide();
        return R.layout.activity_main;
    }

    private void addTabFragments() {
        PagerAdapter adapter = new MainTabPager(getSupportFragmentManager());
        mContentPager.setAdapter(adapter);
    }

    private void initBottomBar() {
        // Tabs are added in the same order as the TAB_ constants, so a tab's position equals its
        // pager page index.
        bottomBar.addItem(new BottomBarTab(this, R.drawable.tab_home, ResUtil.getString(R.string.tab_home)))
                .addItem(new BottomBarTab(this, R.drawable.tab_classify, ResUtil.getString(R.string.tab_classify)))
                .addItem(new BottomBarTab(this, R.drawable.tab_shopping_car, ResUtil.getString(R.string.tab_shopping_car)))
                .addItem(new BottomBarTab(this, R.drawable.tab_me, ResUtil.getString(R.string.tab_me)));

        bottomBar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position, int prePosition) {
                // Passing false turns off the smooth-scroll animation, so the pager jumps straight
                // to the page without passing through the ones in between.
                mContentPager.setCurrentItem(position, false);
            }

            @Override
            public void onTabUnselected(int position) {

            }

            @Override
            public void onTabReselected(int position) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling drops any pending reset task so none runs after the activity is gone; a
        // cancelled Timer cannot schedule again.
        timer.cancel();
    }

    @Override
    public void onBackPressed() {
        exitAppByDoubleClickOnBackKey();
    }

    public void exitAppByDoubleClickOnBackKey() {
        // First press sets the flag, shows a toast and schedules a reset after 2000 ms; a second
        // press while the flag is set finishes the activity. Example: presses at 0 s and 1.5 s
        // exit, while presses at 0 s and 2.5 s just show the toast twice.
        if (!isQuit) {
            isQuit = true;
            ToastUtils.showMsg(getBaseContext(), getString(R.string.double_click_exit));
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    isQuit = false;
                }
            };
            timer.schedule(task, 2000);
        } else {
            finish();
        }
    }

    void showUpdateDialog(final String url) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_check_update, null);
        // The dialog_check_update layout is inflated without a parent and used as the content of a
        // Dialog styled with PopupDialog.
        final Dialog dialog = new Dialog(this, R.style.PopupDialog);
        dialog.setContentView(view);

        ButterKnife.findById(view, R.id.btnSure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The URL is turned into a full address by ECUrl.getImageUrl and opened in an
                // external browser; the dialog closes either way.
                ComUtil.openExternalBrowser(MainActivity.this, ECUrl.getImageUrl(url));
                dialog.dismiss();
            }
        });

        ButterKnife.findById(view, R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Keeps one fragment per tab in its own field, created lazily the first time the pager asks
     * for that position and reused after that.
     */
    class MainTabPager extends FragmentPagerAdapter {

        Fragment homeFragment;
        Fragment classifyFragment;
        Fragment shoppingCarFragment;
        Fragment meFragment;

        public MainTabPager(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {


            Fragment fragment = null;
                // A position outside 0 to 3 matches no case and returns null; getCount keeps the
                // pager inside that range.
                switch (position) {
                    case TAB_HOME:
                        if (homeFragment == null) {
                            homeFragment = new HomeFragment();
                        }
                        fragment = homeFragment;
                        break;
                    case TAB_CLASSIFY:
                        if (classifyFragment == null) {
                            classifyFragment = new ClassifyFragment();
                        }
                        fragment = classifyFragment;
                        break;
                    case TAB_SHOPPING_CAR:
                        if (shoppingCarFragment == null) {
                            shoppingCarFragment = new ShoppingCarlFragment();
                        }
                        fragment = shoppingCarFragment;
                        break;
                    case TAB_ME:
                        if (meFragment == null) {
                            meFragment = new MeFragment();
                        }
                        fragment = meFragment;
                        break;
                }
            return fragment;
        }


        @Override
        public int getCount() {
            return TAB_COUNT;
        }
    }
}
