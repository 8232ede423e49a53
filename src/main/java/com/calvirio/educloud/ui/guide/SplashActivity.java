/*
 * Shows a full-screen launch screen that starts the init service and then routes at once. First
 * launches go to the guide. Later launches go to MainActivity, and start the user service first
 * when an account is logged in. The activity finishes right away, so it does not stay on the back
 * stack.
 */
package com.calvirio.educloud.ui.guide;

import com.calvirio.base.FastDevActivity;
import com.calvirio.educloud.R;
import com.calvirio.educloud.service.ECService;
import com.calvirio.educloud.ui.MainActivity;
import com.calvirio.educloud.util.AccountUtil;
import com.calvirio.educloud.util.SPUtil;

public class SplashActivity extends FastDevActivity {

    @Override
    protected void handleIntent() {

    }

    @Override
    protected void initView() {
        setWindowFullScreen();

        startService(ECService.newIntent(this, ECService.ACTION_TYPE_INIT));

        if (SPUtil.getInstance().isFirstIn()) {
            //首次启动进入引导页
            startActivity(GuideActivity.newIntent(this));
        } else {
            if (AccountUtil.isLogined()) {
                startService(ECService.newIntent(this, ECService.ACTION_TYPE_USER));
            }
            startActivity(MainActivity.newIntent(this));
        }

        // finish runs after either branch, so back from the next screen does not return here.
        finish();
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
