package com.calvirio.base.view.BottomSheet;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;

import butterknife.ButterKnife;

/**
 * Dialog shown full width at the bottom of the screen. A tap outside cancels it; dragging its
 * ClosableSlidingLayout down dismisses it. Subclasses set their layout in onCreate with
 * setContentDialogView, which also binds their ButterKnife fields.
 */
public abstract class BottomSheet extends Dialog {

    public BottomSheet(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
    }

    public void setContentDialogView(ClosableSlidingLayout view) {
        setContentView(view);
        // After setContentView: making the decor of a floating window resets its layout.
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ButterKnife.bind(this, view);
        view.setTarget(getAbsListView());
        view.setSlideListener(new ClosableSlidingLayout.SlideListener() {
            @Override
            public void onClosed() {
                dismiss();
            }
        });
    }

    /**
     * The list inside the sheet, if any: while it can scroll up, dragging scrolls it instead of
     * closing the sheet.
     */
    public abstract AbsListView getAbsListView();
}
