// Stand-in for the sign-in service's PlatformDb (a platform's stored sign-in); no registry serves it.
package cn.sharesdk.framework;

public class PlatformDb {
    String userId;

    public String getUserId() {
        return userId;
    }
}
