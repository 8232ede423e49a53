/*
 * Shows shopping-cart lessons in an AdapterView, one row per ShoppingCarModel. getView inflates
 * item_shopping_car only when it gets no recycled row, keeps a ViewHolder in the row's tag, and
 * fills the radio icon, cover image, title, price and reader count from the model. Taps are not
 * handled here: the remove label posts a ShoppingCarRemoveEvent and the whole row posts a
 * ShoppingCarSelectEvent on the default EventBus, each carrying the lesson id. A subscriber
 * elsewhere can then change the list and pass it back through refresh.
 */
package com.calvirio.educloud.ui.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvirio.base.util.ListUtils;
import com.calvirio.base.util.ResUtil;
import com.calvirio.base.view.fresco.SimpleImageView;
import com.calvirio.educloud.ECApp;
import com.calvirio.educloud.R;
import com.calvirio.educloud.event.ShoppingCarRemoveEvent;
import com.calvirio.educloud.event.ShoppingCarSelectEvent;
import com.calvirio.educloud.global.ECUrl;
import com.calvirio.educloud.model.ShoppingCarModel;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ShoppingCarAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    ArrayList<ShoppingCarModel> shoppingCarList;

    public ShoppingCarAdapter(Context context, ArrayList<ShoppingCarModel> shoppingCarList) {
        this.context = context;
        this.shoppingCarList = shoppingCarList;
        // The inflater comes from the application context, not from the context passed in.
        inflater = LayoutInflater.from(ECApp.getContext());
    }

    @Override
    public int getCount() {
        // A null or empty list counts as zero rows.
        return ListUtils.isEmpty(shoppingCarList) ? 0 : shoppingCarList.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions past the end, e.g. 3 on a three-item list, return null instead of throwing.
        return !ListUtils.isEmpty(shoppingCarList) && position < shoppingCarList.size() ? shoppingCarList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift when an earlier item is removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_shopping_car, parent, false);
            viewHolder = new ViewHolder(convertView);
            // The holder is kept in the tag so that recycled rows skip the view lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final ShoppingCarModel model = (ShoppingCarModel) getItem(position);

        // Both branches set a drawable because a recycled row still shows the previous item's
        // state.
        viewHolder.imageRadio.setImageResource(model.isSelect() ? R.drawable.ic_radio_on : R.drawable.ic_radio_off);

        viewHolder.imageIcon.setImageUrl(ECUrl.getImageUrl(model.getCoverurl()));
        viewHolder.textTitle.setText(model.getLessonname());
        viewHolder.textPrice.setText(ResUtil.getString(R.string.course_price, model.getPrice()));
        viewHolder.textRead.setText(ResUtil.getString(R.string.course_read, model.getStudentNumber()));

        // Listeners are replaced on every bind, so a recycled row posts the id of the model it
        // shows now, which is captured through the final local.
        viewHolder.textRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ShoppingCarRemoveEvent(model.getLessonid()));
            }
        });

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ShoppingCarSelectEvent(model.getLessonid()));
            }
        });

        return convertView;
    }

    /**
     * Keeps the given list reference rather than a copy, then asks the attached view to redraw
     * with it.
     */
    public void refresh(ArrayList<ShoppingCarModel> shoppingCarList) {
        this.shoppingCarList = shoppingCarList;
        this.notifyDataSetChanged();
    }

    /**
     * Its fields are filled by ButterKnife.bind through the binding class above.
     */
    class ViewHolder {
        @BindView(R.id.image_radio)
        public ImageView imageRadio;
        @BindView(R.id.image_icon)
        public SimpleImageView imageIcon;
        @BindView(R.id.text_title)
        public TextView textTitle;
        @BindView(R.id.text_price)
        public TextView textPrice;
        @BindView(R.id.text_read)
        public TextView textRead;
        @BindView(R.id.text_remove)
        public TextView textRemove;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
