/*
 * Application subclass whose onCreate runs the base setup first, then initializes MobSDK and calls
 * LogUtils.setDebug with false.
 */
package com.calvirio.educloud;

import com.mob.MobSDK;
import com.calvirio.base.FastDevApplication;
import com.calvirio.base.util.LogUtils;

public class ECApp extends FastDevApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        MobSDK.init(getApplicationContext());

        LogUtils.setDebug(false, "EduCloud");
    }
}
