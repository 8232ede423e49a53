// Stand-in for the sign-in service's Platform; no registry serves it. No client app or server is
// asked: showUser signs the user in at once with the stable id "<name>-openid".
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {
    /** The action code that showUser reports. */
    public static final int ACTION_USER_INFOR = 8;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;
    private boolean ssoDisabled;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    /** The stand-in has no client app to miss. */
    public boolean isClientValid() {
        return true;
    }

    public boolean isAuthValid() {
        return db.getUserId() != null;
    }

    public void SSOSetting(boolean disable) {
        ssoDisabled = disable;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Signs in if needed and reports the user on the main looper. */
    public void showUser(String account) {
        db.userId = name + "-openid";
        final PlatformActionListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    HashMap<String, Object> user = new HashMap<>();
                    user.put("id", db.getUserId());
                    l.onComplete(Platform.this, ACTION_USER_INFOR, user);
                }
            });
        }
    }
}
