// Stand-in for the sign-in service's QQ platform name; no registry serves it.
package cn.sharesdk.tencent.qq;

public class QQ {
    public static final String NAME = "QQ";
}
