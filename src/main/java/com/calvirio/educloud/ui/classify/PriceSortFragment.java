/*
 * Backs one drop-down panel of three text options, which serves either as a price filter or as a
 * sort order depending on the isPrice argument. The current choice is held in price or sort, and
 * the course list reads it whenever it builds a request. Each option tap stores the new value,
 * recolors the options and posts a PriceSortEvent. A tap on the root posts a PriceSortEvent with a
 * different first flag. initView maps the stored value back to the highlighted option and fills in
 * the labels.
 */
package com.calvirio.educloud.ui.classify;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvirio.base.FastDevFragment;
import com.calvirio.base.util.ResUtil;
import com.calvirio.educloud.R;
import com.calvirio.educloud.event.PriceSortEvent;
import com.calvirio.educloud.global.AppConstants;
import com.calvirio.educloud.model.GetLessonListRequestModel;

import org.greenrobot.eventbus.EventBus;

public class PriceSortFragment extends FastDevFragment {
    /**
     * Selects the mode. It is set from the arguments in handleIntent, or by setIsPrice.
     */
    boolean isPrice;
    /**
     * Defaults: sort by price, which highlights the first option, and all prices, which highlights
     * the third. Each instance keeps both fields but only uses the one for its mode.
     */
    String sort = GetLessonListRequestModel.ORDER_BY_PRICE;
    String price = GetLessonListRequestModel.FREE_PRICE_ALL;
    /**
     * Labels for the three options; the string array loaded for the mode needs at least three
     * items.
     */
    public String[] texts;


    /**
     * Only the mode flag goes into the arguments; handleIntent reads it back.
     */
    public static PriceSortFragment getInstance(boolean isPrice) {
        PriceSortFragment fragment = new PriceSortFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(AppConstants.EXTRA_KEY_IS_PRICE, isPrice);
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;
    @BindView(R.id.text_three)
    TextView textThree;

    @Override
    protected void handleIntent() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            isPrice = bundle.getBoolean(AppConstants.EXTRA_KEY_IS_PRICE, false);
        }
    }

    /**
     * Reruns initView so the labels and highlight match the new mode.
     */
    public void setIsPrice(boolean isPrice) {
        this.isPrice = isPrice;
        initView();
    }

    public String getSort() {
        return sort;
    }

    public String getPrice() {
        return price;
    }

    /**
     * Only stores the value; the highlight changes the next time initView runs.
     */
    public void setPrice(String price) {
        this.price = price;
    }

    @Override
    protected void initView() {
        // Maps the stored value to an option index. Price Y, N and ALL highlight options 1, 2 and
        // 3. Sort by price, by create time and by student number do the same. Any other value
        // highlights none.
        if (isPrice) {
            texts = ResUtil.getStringArray(R.array.classify_price_tab);
            if (price.equals(GetLessonListRequestModel.FREE_PRICE_Y)) {
                selectItem(1);
            } else if (price.equals(GetLessonListRequestModel.FREE_PRICE_N)) {
                selectItem(2);
            } else if (price.equals(GetLessonListRequestModel.FREE_PRICE_ALL)) {
                selectItem(3);
            } else {
                selectItem(0);
            }
        } else {
            texts = ResUtil.getStringArray(R.array.classify_sort_tab);
            if (sort.equals(GetLessonListRequestModel.ORDER_BY_PRICE)) {
                selectItem(1);
            } else if (sort.equals(GetLessonListRequestModel.ORDER_BY_CREATE_TIME)) {
                selectItem(2);
            } else if (sort.equals(GetLessonListRequestModel.ORDER_BY_STUDENT_NUMBER)) {
                selectItem(3);
            } else {
                selectItem(0);
            }
        }
        // Labels are set only once the views are bound; before that, only texts is filled.
        if (textOne != null) {
            textOne.setText(texts[0]);
            textTwo.setText(texts[1]);
            textThree.setText(texts[2]);
        }
    }


    /**
     * An index from 1 to 3 gives that option the base color and the other two the normal color.
     * Any other index resets all three. Nothing happens before the views are bound.
     */
    void selectItem(int index) {
        if (textOne != null) {
            switch (index) {
                case 1:
                    textOne.setTextColor(ResUtil.getColor(R.color.base_color));
                    textTwo.setTextColor(ResUtil.getColor(R.color.text_normal_color));
                    textThree.setTextColor(ResUtil.getColor(R.color.text_normal_color));
                    break;
                case 2:
                    textOne.setTextColor(ResUtil.getColor(R.color.text_normal_color));
                    textTwo.setTextColor(ResUtil.getColor(R.color.base_color));
                    textThree.setTextColor(ResUtil.getColor(R.color.text_normal_color));
                    break;
                case 3:
                    textOne.setTextColor(ResUtil.getColor(R.color.text_normal_color));
                    textTwo.setTextColor(ResUtil.getColor(R.color.text_normal_color));
                    textThree.setTextColor(ResUtil.getColor(R.color.base_color));
                    break;
                default:
                    textOne.setTextColor(ResUtil.getColor(R.color.text_normal_color));
                    textTwo.setTextColor(ResUtil.getColor(R.color.text_normal_color));
                    textThree.setTextColor(ResUtil.getColor(R.color.text_normal_color));
                    break;
            }
        }
    }

    @Override
    protected void loadData() {

    }

    /**
     * Option taps update the value for the current mode, highlight the tapped option and post an
     * event with the first flag false. A root tap posts the flag as true and changes no value.
     */
    @OnClick({R.id.text_one, R.id.text_two, R.id.text_three, R.id.layout_root})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_root:
                EventBus.getDefault().post(new PriceSortEvent(true, isPrice));
                return;
            case R.id.text_one:
                selectItem(1);
                if (isPrice) {
                    price = GetLessonListRequestModel.FREE_PRICE_Y;
                } else {
                    sort = GetLessonListRequestModel.ORDER_BY_PRICE;
                }
                EventBus.getDefault().post(new PriceSortEvent(false, isPrice));
                return;
            case R.id.text_two:
                selectItem(2);
                if (isPrice) {
                    price = GetLessonListRequestModel.FREE_PRICE_N;
                } else {
                sort = GetLessonListRequestModel.ORDER_BY_CREATE_TIME;
            }
                EventBus.getDefault().post(new PriceSortEvent(false, isPrice));
                return;
            case R.id.text_three:
                selectItem(3);
                if (isPrice) {
                    price = GetLessonListRequestModel.FREE_PRICE_ALL;
                } else {
                sort = GetLessonListRequestModel.ORDER_BY_STUDENT_NUMBER;
                }
                EventBus.getDefault().post(new PriceSortEvent(false, isPrice));
                return;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_price_sort;
    }
}
