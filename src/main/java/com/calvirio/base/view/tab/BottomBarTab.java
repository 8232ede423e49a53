/*
 * Builds a centred vertical tab in code: a 24 dp icon over a 12 sp title, with 4 dp of padding
 * above and below. The selected colour is read once from the theme's colorPrimary, and setSelected
 * tints the icon and the title with it or with grey.
 */
package com.calvirio.base.view.tab;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One tab of BottomBar: an icon over a title, both in the theme's colorPrimary while selected and
 * grey otherwise.
 */
public class BottomBarTab extends LinearLayout {

    private ImageView mIcon;
    private TextView mTitle;
    private int mSelectedColor;
    private int mTabPosition;

    public BottomBarTab(Context context, int iconRes, String title) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        float density = getResources().getDisplayMetrics().density;
        // The cast truncates, so density 1.33 gives 5.32, which becomes 5 px.
        int padding = (int) (4 * density);
        setPadding(0, padding, 0, padding);

        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(android.support.v7.appcompat.R.attr.colorPrimary, value, true);
        // With resolveRefs true, data holds the final colour even when colorPrimary points at a
        // colour resource.
        mSelectedColor = value.data;

        mIcon = new ImageView(context);
        mIcon.setImageResource(iconRes);
        int size = (int) (24 * density);
        addView(mIcon, new LayoutParams(size, size));

        mTitle = new TextView(context);
        mTitle.setText(title);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        addView(mTitle);
        // This must run after mIcon and mTitle exist, since the override tints both; it gives the
        // grey look of an unselected tab.
        setSelected(false);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        int color = selected ? mSelectedColor : Color.GRAY;
        mIcon.setColorFilter(color);
        mTitle.setTextColor(color);
    }

    void setTabPosition(int position) {
        mTabPosition = position;
    }

    int getTabPosition() {
        return mTabPosition;
    }
}
