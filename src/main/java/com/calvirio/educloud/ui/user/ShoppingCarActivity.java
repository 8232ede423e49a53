/*
 * Lists the courses in the logged-in user's cart, taken from the user detail cached in GlobalVar,
 * and shows the total price of the rows the user has ticked. Selection is kept twice: as a flag on
 * each ShoppingCarModel and as lesson ids in selectId, so it can be reapplied when a user info
 * update replaces the list. Remove events are passed on to PostData. Each event handler, like
 * initView, ends with showPrice recomputing the total.
 */
package com.calvirio.educloud.ui.user;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvirio.base.util.ListUtils;
import com.calvirio.base.util.LogUtils;
import com.calvirio.base.util.ResUtil;
import com.calvirio.base.view.loadandretry.LoadingAndRetryManager;
import com.calvirio.base.view.loadandretry.OnLoadingAndRetryListener;
import com.calvirio.educloud.ECBaseActivity;
import com.calvirio.educloud.R;
import com.calvirio.educloud.event.ShoppingCarRemoveEvent;
import com.calvirio.educloud.event.ShoppingCarSelectEvent;
import com.calvirio.educloud.event.UserInfoUpdateEvent;
import com.calvirio.educloud.global.GlobalVar;
import com.calvirio.educloud.model.ShoppingCarModel;
import com.calvirio.educloud.service.PostData;
import com.calvirio.educloud.ui.login.LoginActivity;
import com.calvirio.educloud.ui.user.adapter.ShoppingCarAdapter;
import com.calvirio.educloud.util.AccountUtil;
import com.calvirio.educloud.util.ActionBarUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShoppingCarActivity extends ECBaseActivity {
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.text_price)
    TextView textPrice;
    @BindView(R.id.text_payment)
    TextView textPayment;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_shopping_car;
    }

    ActionBar mActionBar;
    ArrayList<ShoppingCarModel> shoppingCarList;
    /**
     * Lesson ids of the ticked rows. They outlive the model objects, which are replaced on each
     * user info update.
     */
    ArrayList<Integer> selectId = new ArrayList<>();
    ShoppingCarAdapter adapter;
    /**
     * Sum of the selected prices, rebuilt from zero on every showPrice call.
     */
    double price;

    @Override
    protected void handleIntent() {
    }

    @Override
    protected void initView() {
        mActionBar = getSupportActionBar();
        ActionBarUtils.makeActionbarBackTitle(this, mActionBar, ResUtil.getString(R.string.shopping_car));

        // Without a login the login screen is opened and this activity is finished.
        if (!AccountUtil.isLogined()) {
            startActivity(LoginActivity.newIntent(this));
            finish();
        }

        // shoppingCarList stays null when there is no cached detail or cart; the adapter's count
        // then decides between the empty and content views.
        if (GlobalVar.getInstance().getUserDetail() != null
                && GlobalVar.getInstance().getUserDetail().getGwc() != null) {
            shoppingCarList = GlobalVar.getInstance().getUserDetail().getGwc();
        }

        // Wraps the list so it can switch between empty and content states; the retry button calls
        // loadData.
        mLoadingAndRetryManager = LoadingAndRetryManager.generate(listView, new OnLoadingAndRetryListener() {
            @Override
            public void setRetryEvent(View retryView) {
                LogUtils.d("setRetryEvent  !!!!");
                View retryBtn = retryView.findViewById(R.id.btn_retry);
                retryBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtils.d("retry event on!!!!");
                        loadData();
                    }
                });
            }
        });

        adapter = new ShoppingCarAdapter(this, shoppingCarList);
        listView.setAdapter(adapter);

        if (adapter.getCount() == 0) {
            showEmpty();
        } else {
            showContent();
        }

        showPrice();
    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.text_price, R.id.text_payment})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.text_price:
                break;

            case R.id.text_payment:
                break;
        }
    }

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, ShoppingCarActivity.class);
        return intent;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoUpdateEvent(UserInfoUpdateEvent event) {
        if (AccountUtil.isLogined() && GlobalVar.getInstance().getUserDetail() != null) {
            shoppingCarList = GlobalVar.getInstance().getUserDetail().getGwc();
        } else {
            shoppingCarList = null;
        }

        if (!ListUtils.isEmpty(shoppingCarList)) {
            for (ShoppingCarModel shoppingCarModel : shoppingCarList) {
                shoppingCarModel.setSelect(selectId.contains(shoppingCarModel.getLessonid()));
            }
        }

        if (adapter != null) {
            adapter.refresh(shoppingCarList);
            if (adapter.getCount() == 0) {
                showEmpty();
            } else {
                showContent();
            }
        }

        showPrice();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShoppingCarRemoveEvent(ShoppingCarRemoveEvent event) {
        PostData.removeShoppingCar(event.getLessonid());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShoppingCarSelectEvent(ShoppingCarSelectEvent event) {
        if (!ListUtils.isEmpty(shoppingCarList)) {
            for (ShoppingCarModel shoppingCarModel : shoppingCarList) {
                if (shoppingCarModel.getLessonid() == event.getLessonid()) {
                    shoppingCarModel.setSelect(!shoppingCarModel.isSelect());
                    if (shoppingCarModel.isSelect()) {
                        selectId.add(shoppingCarModel.getLessonid());
                    } else {
                        selectId.remove((Integer) shoppingCarModel.getLessonid());
                    }
                    break;
                }
            }
            adapter.refresh(shoppingCarList);
        }

        showPrice();
    }

    /**
     * Adds up the prices of the selected rows and shows them with the course_price format.
     * Selected rows priced 20.0 and 35.5 give 55.5; an empty or null list shows 0.
     */
    void showPrice() {
        price = 0;
        if (!ListUtils.isEmpty(shoppingCarList)) {
            for (ShoppingCarModel shoppingCarModel : shoppingCarList) {
                if (shoppingCarModel.isSelect()) {
                    price += shoppingCarModel.getPrice();
                }
            }
        }
        textPrice.setText(ResUtil.getString(R.string.course_price, price));
    }
}
