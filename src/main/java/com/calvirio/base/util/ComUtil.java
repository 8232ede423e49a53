/*
 * Static helpers that check a mobile-number account, read this app's version from PackageManager,
 * give the screen width in pixels and open a URL with ACTION_VIEW. The version lookups use the
 * application context, so they need FastDevApplication.onCreate to have run.
 */
package com.calvirio.base.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.calvirio.base.FastDevApplication;

public class ComUtil {

    /**
     * The account is a mobile number: 11 digits starting with 1.
     */
    public static boolean checkAccount(String account) {
        // matches must fit the whole string: 13812345678 passes, while 12 digits, a leading 0 or
        // null fail.
        return account != null && account.matches("1\\d{10}");
    }

    public static int getSelfVersionCode() {
        return getSelfPackageInfo().versionCode;
    }

    public static String getSelfVersionName() {
        return getSelfPackageInfo().versionName;
    }

    private static PackageInfo getSelfPackageInfo() {
        Context context = FastDevApplication.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed.
            throw new IllegalStateException(e);
        }
    }

    public static int getScreenWidth() {
        return ResUtil.getDisplayMetrics().widthPixels;
    }

    public static void openExternalBrowser(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
