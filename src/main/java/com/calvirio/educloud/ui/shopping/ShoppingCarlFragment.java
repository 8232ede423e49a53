/*
 * Shows the logged-in user's cart, tracks which lessons are ticked, totals their price and pays
 * for them. The cart list is read from GlobalVar's user detail in initView and again on each
 * UserInfoUpdateEvent, while remove and select events arrive through EventBus on the main thread.
 * Ticked lesson ids live in selectId so they survive a list reload. Ordering posts the ticked ids
 * and hands the returned sign to the Alipay SDK on a worker thread. mHandler then brings the
 * result back to show a toast and, on success, start ECService.
 */
package com.calvirio.educloud.ui.shopping;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.calvirio.base.FastDevFragment;
import com.calvirio.base.network.IFDResponse;
import com.calvirio.base.network.RequestHelper;
import com.calvirio.base.util.ListUtils;
import com.calvirio.base.util.LogUtils;
import com.calvirio.base.util.ResUtil;
import com.calvirio.base.util.ToastUtils;
import com.calvirio.educloud.ECApp;
import com.calvirio.educloud.R;
import com.calvirio.educloud.event.ShoppingCarRemoveEvent;
import com.calvirio.educloud.event.ShoppingCarSelectEvent;
import com.calvirio.educloud.event.UserInfoUpdateEvent;
import com.calvirio.educloud.global.ECUrl;
import com.calvirio.educloud.global.GlobalVar;
import com.calvirio.educloud.model.OrderResponseModel;
import com.calvirio.educloud.model.PayResult;
import com.calvirio.educloud.model.ResultModel;
import com.calvirio.educloud.model.ShoppingCarModel;
import com.calvirio.educloud.service.ECService;
import com.calvirio.educloud.service.PostData;
import com.calvirio.educloud.ui.login.LoginActivity;
import com.calvirio.educloud.ui.user.adapter.ShoppingCarAdapter;
import com.calvirio.educloud.util.AccountUtil;
import com.calvirio.educloud.util.SPUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @描述 购物车Fragment
 */

public class ShoppingCarlFragment extends FastDevFragment {


    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.layout_root)
    RelativeLayout layoutRoot;
    @BindView(R.id.text_price)
    TextView textPrice;
    @BindView(R.id.text_payment)
    TextView textPayment;
    @BindView(R.id.layout_empty)
    View layoutEmpty;
    @BindView(R.id.layout_login)
    LinearLayout layoutLogin;


    ShoppingCarAdapter adapter;

    /**
     * 当前购物车列表
     */
    ArrayList<ShoppingCarModel> shoppingCarList;
    /**
     * Lesson ids the user has ticked, kept apart from the models because a reloaded cart brings
     * new models whose select flags must be restored from here.
     */
    ArrayList<Integer> selectId = new ArrayList<>();
    /**
     * Sum of the ticked items' prices, recomputed from zero by showPrice.
     */
    double price;


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_shopping_car;
    }

    @Override
    protected void handleIntent() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration spans onCreate to onDestroy, matching the unregister there; the @Subscribe
        // methods below receive events only within that span.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        LogUtils.d("ShoppingCarlFragment --->" + this);

    }

    @Override
    protected void initView() {


        if (!AccountUtil.isLogined()) {
            layoutLogin.setVisibility(View.VISIBLE);

        } else {
            layoutLogin.setVisibility(View.GONE);
        }

        // shoppingCarList stays null when logged out or when no user detail is loaded;
        // ListUtils.isEmpty and showPrice treat null as empty, giving the empty layout and a zero
        // price.
        if (AccountUtil.isLogined() && GlobalVar.getInstance().getUserDetail() != null) {
            shoppingCarList = GlobalVar.getInstance().getUserDetail().getGwc();
        }

        adapter = new ShoppingCarAdapter(getActivity(),shoppingCarList);

        listView.setAdapter(adapter);

        if (ListUtils.isEmpty(shoppingCarList)) {
            showEmpty();
        }else {
            showContent();
        }

        showPrice();

    }

    /**
     * Overridden so the empty and content states simply swap the visibility of the list and
     * layoutEmpty.
     */
    @Override
    protected void showEmpty() {
        listView.setVisibility(View.GONE);
        layoutEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    protected void showContent() {
        listView.setVisibility(View.VISIBLE);
        layoutEmpty.setVisibility(View.GONE);
    }


    @Override
    protected void loadData() {

    }

    @OnClick({R.id.text_order, R.id.btn_login, R.id.layout_empty})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.text_order:
                order();
                break;
            case R.id.btn_login:
                startActivity(LoginActivity.newIntent(getActivity()));
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoUpdateEvent(UserInfoUpdateEvent event) {

        if (!AccountUtil.isLogined()) {
            layoutLogin.setVisibility(View.VISIBLE);

        } else {
            layoutLogin.setVisibility(View.GONE);
        }

        if (AccountUtil.isLogined() && GlobalVar.getInstance().getUserDetail() != null) {
            shoppingCarList = GlobalVar.getInstance().getUserDetail().getGwc();
        }else {
            // Cleared on logout so that showPrice totals nothing and the empty layout shows.
            shoppingCarList = null;
        }
        LogUtils.d("onUserInfoUpdateEvent --->" + shoppingCarList);
        if (!ListUtils.isEmpty(shoppingCarList)) {

            // Reapplies ticks by lesson id: with selectId holding 3, a freshly loaded list with
            // lessons 3 and 7 ends with only lesson 3 selected.
            for (ShoppingCarModel model : shoppingCarList) {
                model.setSelect(selectId.contains(model.getLessonid()));
            }

            LogUtils.d("onUserInfoUpdateEvent --->" + shoppingCarList.size() + "\n");
            LogUtils.d("onUserInfoUpdateEvent adapter--->" + adapter + "\n");
        }

        if (ListUtils.isEmpty(shoppingCarList)) {
            showEmpty();
            LogUtils.d("onUserInfoUpdateEvent showEmpty " + "\n");
        }else {
            showContent();
            LogUtils.d("onUserInfoUpdateEvent showContent " + "\n");
        }

        // Guarded because adapter is only created in initView.
        if (adapter != null) {
            adapter.refresh(shoppingCarList);
        }

        showPrice();
    }

    /**
     * 用户在购物车内移除某一个商品
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShoppingCarRemoveEvent(ShoppingCarRemoveEvent event) {
        // Only asks PostData to remove the lesson and drops its id from selectId; the displayed
        // list and price are not touched here.
        PostData.removeShoppingCar(event.getLessonid());
        // Integer.valueOf makes this call ArrayList.remove(Object), which removes the id by value;
        // a bare int would pick remove(int) and delete by index.
        selectId.remove(Integer.valueOf(event.getLessonid()));
    }

    /**
     * 用户在购物车内选择某一个商品
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShoppingCarSelectEvent(ShoppingCarSelectEvent event) {

        if (!ListUtils.isEmpty(shoppingCarList)) {
            for (ShoppingCarModel model : shoppingCarList) {
                // Toggles the first row whose lessonid matches and mirrors the new state into
                // selectId; an id not in the list changes no row, but the price is still redrawn.
                if (model.getLessonid() == event.getLessonid()) {
                    model.setSelect(!model.isSelect());

                    if (model.isSelect()) {
                        selectId.add(model.getLessonid());
                    }else {
                        selectId.remove(Integer.valueOf(model.getLessonid()));
                    }

                    break;
                }
            }

            adapter.refresh(shoppingCarList);
        }

        showPrice();
    }


    void showPrice() {

        // Recomputed from scratch on each call; for example, ticked items at 10.0 and 25.5 give
        // 35.5, formatted through the course_price string.
        price = 0.0;

        if (!ListUtils.isEmpty(shoppingCarList)) {
            for (ShoppingCarModel model : shoppingCarList) {
                if (model.isSelect()) {
                    price += model.getPrice();
                }
            }
        }

        textPrice.setText(ResUtil.getString(R.string.course_price,price));

    }

    void order() {

        // An empty cart stops here; with no ticked ids, only a toast is shown and nothing is
        // posted.
        if (ListUtils.isEmpty(shoppingCarList)) {
            ToastUtils.showMsg(getActivity(),R.string.shopping_car_is_empty);
            return;
        }else if(ListUtils.isEmpty(selectId)){
            ToastUtils.showMsg(getActivity(),R.string.shopping_car_select_null);
        }else {

            StringBuilder builder = new StringBuilder();
            // Builds the comma-separated id list from the models' select flags; for example,
            // ticked lessons 3 and 7 become "3,7".
            for (ShoppingCarModel model : shoppingCarList) {
                if (model.isSelect()) {
                    if (builder.length() > 0) {
                        builder.append(",");
                    }
                    builder.append(model.getLessonid());
                }
            }

            order(builder.toString());
        }


    }

    private static final int SDK_PAY_FLAG = 1;

    /**
     * Handler() binds to the looper of the thread that constructs the fragment, so handleMessage
     * runs there and not on the payment thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showMsg(getActivity(),R.string.alipay_success);

                        // On a paid result the user service action is started through the
                        // application context rather than the fragment's activity.
                        ECApp.getContext().startService(ECService.newIntent(ECApp.getContext(), ECService.ACTION_TYPE_USER));

                    } else {
                        ToastUtils.showMsg(getActivity(),R.string.alipay_failed);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    public void order(String lessonids) {


        // Nothing is sent when logged out; the ids go under the lessionIds key together with the
        // stored token.
        if (AccountUtil.isLogined()) {
            Map<String, String> params = new HashMap<>();
            params.put("lessionIds", lessonids);
            params.put("token", SPUtil.getInstance().getToken());

            RequestHelper.newPostRequest(ECUrl.URL_ORDER, TAG, OrderResponseModel.class, new IFDResponse<OrderResponseModel>() {
                @Override
                public void onSuccess(OrderResponseModel result) {
                    // Only a non-null result with a success code leads to payment; other codes and
                    // network or server errors end with no message to the user.
                    if (result != null && result.getRst() == ResultModel.RETURN_CODE_SUCCESS) {
                        doAliPay(result.getSign());
                    }
                }

                @Override
                public void onNetWorkError() {

                }

                @Override
                public void onServerError() {

                }
            }, params);
        }

    }

    void doAliPay(final String orderInfo) {

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // payV2 returns only when the payment flow ends, so it runs on this separate
                // thread; its result map is posted to mHandler under SDK_PAY_FLAG.
                PayTask alipay = new PayTask(getActivity());
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


}
