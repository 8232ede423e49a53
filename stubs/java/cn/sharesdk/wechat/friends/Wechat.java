// Stand-in for the sign-in service's WeChat platform name; no registry serves it.
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
