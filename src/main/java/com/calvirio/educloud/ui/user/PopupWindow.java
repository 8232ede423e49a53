/*
 * Drop-down menu with a logout row and an about entry, wired to log out through AccountUtil or
 * open AboutActivity, and it dismisses itself after either action. Callers set the width, toggle
 * the logout row with enableLogout, then show it.
 */
package com.calvirio.educloud.ui.user;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvirio.educloud.R;
import com.calvirio.educloud.util.AccountUtil;

public class PopupWindow extends android.widget.PopupWindow {

    private LinearLayout layoutLogout;
    private TextView textAbout;
    private View mMenuView;


    public PopupWindow(Context context) {
        super(context);
        init(context);
    }

    /**
     * The height wraps the content, the window takes focus, and a fully transparent background
     * drawable is set so only the inflated layout is visible.
     */
    private void init(final Context context) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.layout_popup_window, null);
        layoutLogout = (LinearLayout) mMenuView.findViewById(R.id.layout_logout);
        textAbout = (TextView) mMenuView.findViewById(R.id.text_about);
        //设置弹出窗体的View
        this.setContentView(mMenuView);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可获得焦点
        this.setFocusable(true);
        //实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0x00000000);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        layoutLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AccountUtil.logout();
                dismiss();
            }
        });

        textAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the about screen with the context given to the constructor.
                context.startActivity(AboutActivity.newIntent(context));
                dismiss();
            }
        });
    }


    public void setAnimation(int animationId) {
        this.setAnimationStyle(animationId);
    }

    /**
     * Uses GONE rather than INVISIBLE, so the menu shrinks when the row is hidden.
     */
    public void enableLogout(boolean enable) {
        if (enable) {
            layoutLogout.setVisibility(View.VISIBLE);
        } else {
            layoutLogout.setVisibility(View.GONE);
        }
    }

}
