package com.calvirio.educloud;

import android.os.Bundle;

import com.calvirio.base.FastDevActivity;
import com.calvirio.educloud.event.TokenInvalidEvent;
import com.calvirio.educloud.ui.login.LoginActivity;
import com.calvirio.educloud.util.AccountUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the app's activities that receive EventBus events: registered from onCreate to
 * onDestroy. An expired token logs the user out and opens the login screen.
 */
public abstract class ECBaseActivity extends FastDevActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registered before the subclass's setup, so events posted from loadData() arrive here.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTokenInvalidEvent(TokenInvalidEvent event) {
        AccountUtil.logout();
        startActivity(LoginActivity.newIntent(this));
    }
}
