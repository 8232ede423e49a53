/*
 * Bottom sheet offering camera, gallery and cancel choices; it forwards the first two to the
 * ISelectImage callback supplied by the caller, which does the actual capture or picking.
 */
package com.calvirio.educloud.ui.user;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvirio.base.view.BottomSheet.BottomSheet;
import com.calvirio.base.view.BottomSheet.ClosableSlidingLayout;
import com.calvirio.educloud.R;

public class SelectImageDialog extends BottomSheet {

    @BindView(R.id.text_select_image_from_camera)
    TextView textCamera;
    @BindView(R.id.text_select_image_from_picture)
    TextView textPicture;
    @BindView(R.id.text_cancel)
    TextView textCancel;

    ISelectImage iSelectImage;

    public SelectImageDialog(Context context, ISelectImage iSelectImage) {
        super(context);
        this.iSelectImage = iSelectImage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The root of dialog_select_image must be a ClosableSlidingLayout, or this cast throws.
        ClosableSlidingLayout mDialogView = (ClosableSlidingLayout) View.inflate(getContext(), R.layout.dialog_select_image, null);
        setContentDialogView(mDialogView);
    }

    @OnClick({R.id.text_select_image_from_camera, R.id.text_select_image_from_picture, R.id.text_cancel})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_select_image_from_camera:
                if (iSelectImage != null) {
                    iSelectImage.onSelectFormCamera();
                }
                break;
            case R.id.text_select_image_from_picture:
                if (iSelectImage != null) {
                    iSelectImage.onSelectFormPicture();
                }
                break;
        }

        dismiss();
    }

    @Override
    public AbsListView getAbsListView() {
        return null;
    }

    public interface ISelectImage {
        void onSelectFormCamera();
        void onSelectFormPicture();
    }
}
