/*
 * Video player that swaps between a normal and a full-screen layout, draws its own start-button
 * icon in full screen, and shows an optional logo image. Clicks on the start button are gated by
 * the course passed to setCourseDetail: for a priced course the user is first sent to login, then
 * to a purchase prompt, and the click reaches the parent player only once both checks pass. With
 * no course set, every click goes straight to the parent.
 */
package com.calvirio.base.video;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.calvirio.base.view.fresco.SimpleImageView;
import com.calvirio.educloud.R;
import com.calvirio.educloud.global.ECUrl;
import com.calvirio.educloud.global.GlobalVar;
import com.calvirio.educloud.model.CourseDetailModel;
import com.calvirio.educloud.ui.detail.CourseBuyTipActivity;
import com.calvirio.educloud.ui.login.LoginActivity;
import com.calvirio.educloud.util.AccountUtil;

public class LandLayoutVideo extends StandardGSYVideoPlayer {
    private SimpleImageView imageLogo;
    private Context context;
    private CourseDetailModel courseDetail;

    public LandLayoutVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
        // Kept for launching the login and purchase screens from onClick.
        this.context = context;
    }

    public LandLayoutVideo(Context context) {
        super(context);
        this.context = context;
    }

    public LandLayoutVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        // The parent's full-screen flag picks the layout, so a full-screen player inflates the
        // full variant.
        return mIfCurrentIsFullscreen?R.layout.layout_video_land_full:R.layout.layout_video_land;
    }

    @Override
    protected void updateStartImage() {
        if(mIfCurrentIsFullscreen){
            ImageView imageView = (ImageView) mStartButton;
            // In full screen only the playing state shows pause; error and every other state show
            // play.
            if(mCurrentState == CURRENT_STATE_PLAYING){
                //播放状态
                imageView.setImageResource(R.drawable.video_click_pause_selector);
            }else if(mCurrentState == CURRENT_STATE_ERROR){
                imageView.setImageResource(R.drawable.video_click_play_selector);
            }else{
                //未播放状态
                imageView.setImageResource(R.drawable.video_click_play_selector);
            }
        }else{
            super.updateStartImage();
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.start){
            // A price of 0 or less, or no course set, counts as free and skips both checks.
            if(courseDetail!=null&&courseDetail.getPrice()>0) { //收费
                if (!AccountUtil.isLogined()) {
                    context.startActivity(LoginActivity.newIntent(context));
                    return;
                }
                if (!AccountUtil.isCourseBought(courseDetail.getLessonid())) {
                    context.startActivity(CourseBuyTipActivity.newIntent(context));
                    return;
                }
            }
        }
        super.onClick(v);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        imageLogo = (SimpleImageView) findViewById(R.id.image_logo);
        // An empty logo setting hides the view; otherwise the stored value is expanded by
        // ECUrl.getImageUrl into a loadable url.
        if(TextUtils.isEmpty(GlobalVar.getInstance().getVideoLogo())) {
            imageLogo.setVisibility(GONE);
        } else {
            imageLogo.setVisibility(VISIBLE);
            imageLogo.setImageUrl(ECUrl.getImageUrl(GlobalVar.getInstance().getVideoLogo()));
        }
    }

    public void setCourseDetail(CourseDetailModel courseDetail){
        this.courseDetail = courseDetail;
    }
}
