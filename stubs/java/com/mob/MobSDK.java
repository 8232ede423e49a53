// Stand-in for the sign-in service's SDK entry point (MobSDK); no registry serves it.
package com.mob;

import android.content.Context;

public class MobSDK {
    private static Context context;

    public static void init(Context context) {
        MobSDK.context = context.getApplicationContext();
    }
}
