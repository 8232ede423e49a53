/*
 * Builds a progress dialog showing the given text, anchored to the bottom of the screen with no
 * dimming behind it, that does not close on an outside touch. It is returned unshown, so the
 * caller shows and dismisses it.
 */
package com.calvirio.educloud.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.calvirio.educloud.R;

public class DialogUtils {
    public static Dialog ProgressDialog(Activity context, String text) {
        final Dialog dialog = new Dialog(context, R.style.Dialog);
        dialog.setContentView(R.layout.view_material_progressbar);
        dialog.setCanceledOnTouchOutside(false);

        TextView textView = (TextView) dialog.findViewById(R.id.text);
        textView.setText(text);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Clearing the dim flag leaves the screen behind visible, and the attributes are written
        // back after the gravity is set.
        dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setAttributes(lp);

        return dialog;
    }
}
