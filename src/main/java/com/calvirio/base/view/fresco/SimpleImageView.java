/*
 * Fresco drawee view that takes plain string paths: http and https strings load as web urls and
 * anything else as a local file. Helpers swap the placeholder, add one overlay drawable, or
 * rebuild the controller with auto-rotation. setImageUrlAndReUse attaches a listener that, once
 * image sizes are known, rewrites this view's layout params so wrap_content sides match the image,
 * capped to the parent's width unless setBeyondScreen(true) was called. The first resize snapshots
 * the original params for later calls, since the live ones get overwritten with pixel sizes.
 */
package com.calvirio.base.view.fresco;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.calvirio.base.FastDevApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SimpleImageView extends SimpleDraweeView {
    /**
     * Copy of the layout params from before any resize; only its wrap_content markers are read
     * later.
     */
    private ViewGroup.LayoutParams mParams;
    /**
     * Parent width from the latest resize; stays at its old value, initially 0 meaning no cap,
     * when the parent is not a View.
     */
    private int parentViewWidth;
    private boolean isBeyondScreen;// 是否超出屏幕,option

    public void setBeyondScreen(boolean beyondScreen) {
        isBeyondScreen = beyondScreen;
    }

    public SimpleImageView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    public SimpleImageView(Context context) {
        super(context);
    }

    public SimpleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SimpleImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * When hasOveylay is true, resOverlay is drawn above the image on this view's default
     * hierarchy; otherwise it is ignored.
     */
    public SimpleImageView(Context context, boolean hasOveylay, int resOverlay) {
        super(context);
        if (hasOveylay) {
            getHierarchy().setControllerOverlay(FastDevApplication.getContext().getResources().getDrawable(resOverlay));
        }
    }

    public void setImageUrl(String uri){
        setImageURI(UriParse(uri));
    }

    /**
     * A null or empty url becomes a fixed fallback name, which falls through to the file branch
     * below, so File never receives null.
     */
    public Uri UriParse(String url) {
        //uri保护
        if (TextUtils.isEmpty(url)) url = "default_img_url_null";
        Uri uri = null;
        // Only the lowercase http: and https: prefixes count as web urls; everything else, other
        // schemes included, is wrapped as a file path.
        if (!url.startsWith("http:") && !url.startsWith("https:")) {
            // non-http paths are treated as local files
            uri = Uri.fromFile(new File(url));
        } else {
            uri = Uri.parse(url);
        }
        return uri;
    }

    public void setPlaceHolderImage(int resImage){
        setPlaceHolderImageRes(resImage);
    }

    public void setPlaceHolderImageRes(int resId) {
        getHierarchy().setPlaceholderImage(resId);
    }

    public void setImageUrlAutoRotateEnabled(String url, Boolean autoRotateEnabled) {
        // setOldController lets Fresco reuse this view's current controller instead of allocating
        // a new one.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(UriParse(url)).setAutoRotateEnabled(autoRotateEnabled).build();
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setOldController(this.getController())
                .setImageRequest(request)
                .build();
        this.setController(controller);
    }

    public void setControllerOverlay(int resOverlay){
        setControllerOverlayRes(resOverlay);
    }

    public void setControllerOverlayRes(int resId) {
        // Builds a fresh hierarchy, so a placeholder set earlier on the old one is not kept;
        // fade-in lasts 300 ms.
        List<Drawable> overlaysList=new ArrayList<>();
        overlaysList.add(FastDevApplication.getContext().getResources().getDrawable(resId));
        GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(this.getResources())
                .setFadeDuration(300)// 加载时渐变的显示图片
                .setOverlays(overlaysList)
                .build();
        this.setHierarchy(hierarchy);
    }

    public void setControllerOverlayAndPlaceHolder(int resOverlay,int hoderRes){
        setControllerOverlayAndPlaceHolderRes(resOverlay,hoderRes);
    }

    public void setControllerOverlayAndPlaceHolderRes(int resId, int hoderRes) {
        List<Drawable> overlaysList=new ArrayList<>();
        overlaysList.add(FastDevApplication.getContext().getResources().getDrawable(resId));
        // Like setControllerOverlayRes but also sets a placeholder, stretched to the view's bounds
        // by FIT_XY.
        GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(this.getResources())
                .setFadeDuration(300)// 加载时渐变的显示图片
                .setPlaceholderImage(FastDevApplication.getContext().getResources().getDrawable(hoderRes),ScalingUtils.ScaleType.FIT_XY)
                .setOverlays(overlaysList)
                .build();
        this.setHierarchy(hierarchy);
    }

    /**
     * 设置图片URL，解决 fresco 重用问题
     * @param uri 图片 URL
     */
    public void setImageUrlAndReUse(String uri) {
        // Animated images do not start on their own, and controllerListener resizes the view as
        // intermediate and final images arrive.
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(UriParse(uri)).setAutoPlayAnimations(false).setOldController(this.getController())
                .setControllerListener(controllerListener)
                .build();
        this.setController(controller);
    }

    private ControllerListener<ImageInfo> controllerListener = new ControllerListener<ImageInfo>() {
        @Override
        public void onSubmit(String id, Object callerContext) {
        }

        @Override
        public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
            setLayoutParams(imageInfo);
        }

        @Override
        public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
            setLayoutParams(imageInfo);
        }

        @Override
        public void onIntermediateImageFailed(String id, Throwable throwable) {
        }

        @Override
        public void onFailure(String id, Throwable throwable) {
        }

        @Override
        public void onRelease(String id) {
        }
    };

    private void setLayoutParams(ImageInfo imageInfo) {
        if (imageInfo != null) {
            // Snapshot only on the first image: after a resize the live params hold pixel sizes
            // and no longer show which sides were wrap_content.
            if (mParams == null) {
                mParams = new ViewGroup.LayoutParams(getLayoutParams().width, getLayoutParams().height);
            }
            ViewGroup.LayoutParams params = getLayoutParams();
            if (getParent() instanceof View) {
                parentViewWidth = ((View) getParent()).getWidth();
            }
            if (mParams.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
                // Example: parent 720 px wide, image 1080x540, both sides wrap_content, not beyond
                // screen: width becomes 720.
                if (imageInfo.getWidth() > parentViewWidth && parentViewWidth > 0 && !isBeyondScreen) {
                    params.width = parentViewWidth;
                } else {
                    params.width = imageInfo.getWidth();
                }
            }
            if (mParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                // A fixed or match_parent width (neither wrap_content nor 0) scales the height to
                // the measured width; a 0 width falls to the branches below. Integer division
                // truncates.
                if (mParams.width != ViewGroup.LayoutParams.WRAP_CONTENT && mParams.width != 0) {
                    params.height = imageInfo.getHeight() * getMeasuredWidth() / imageInfo.getWidth();
                } else if (imageInfo.getWidth() > parentViewWidth && parentViewWidth > 0 && !isBeyondScreen) {
                    // Continuing the example: 1080 > 720, so height = 540 * 720 / 1080 = 360,
                    // keeping the aspect ratio.
                    params.height = imageInfo.getHeight() * parentViewWidth / imageInfo.getWidth();
                } else {
                    params.height = imageInfo.getHeight();
                }
            }
            // Calls View.setLayoutParams, not this method, since the parameter type differs; that
            // requests a new layout pass.
            setLayoutParams(params);
        }
    }

}
