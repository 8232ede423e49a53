/*
 * Holds the server endpoint addresses as constants, each built once by appending a fixed API path
 * to URL_ROOT. It also turns server-relative image paths into full addresses. Because every
 * endpoint and every image address is derived from URL_ROOT, changing that single constant moves
 * all of them together. Each endpoint differs from the others only in its path segment.
 */
package com.calvirio.educloud.global;

import android.text.TextUtils;

/**
 * URL
 */
public class ECUrl {

    /**
     * Has no trailing slash. Every path appended below, and every value passed to getImageUrl,
     * must start with a slash for the joined address to be well formed.
     */
    public static final String URL_ROOT = "http://www.educloud-api.example:88";

    // 登录
    public static final String URL_LOGIN = URL_ROOT + "/api/User/Login";
    // 第三方登录
    public static final String URL_AUTH = URL_ROOT + "/api/User/AuthLogin";
    // 上传文件
    public static final String URL_UPLOAD_FILE = URL_ROOT + "/api/User/UploadPhoto";
    // 获取验证码
    public static final String URL_GET_CODE = URL_ROOT + "/api/User/GetCode";
    // 忘记密码
    public static final String URL_FORGET_PWD = URL_ROOT + "/api/User/ForgetPassword";
    // 获取横幅列表
    public static final String URL_GET_BANNER = URL_ROOT + "/api/Sys/GetBanners";
    // 获取分类列表
    public static final String URL_GET_CLASSIFY = URL_ROOT + "/api/Sys/GetResourceClassList";
    // 根据学校ID获取分类列表
    public static final String URL_GET_SCHOOL_CLASSIFY = URL_ROOT + "/api/Sys/GetResourceClassListBySchoolId";
    // 获取tag
    public static final String URL_GET_HOT_WORDS = URL_ROOT + "/api/Sys/GetHotwords";
    // 获取类型课程列表
    public static final String URL_GET_LESSON_LIST = URL_ROOT + "/api/Sys/GetLessonListV2";
    // 获取经典课程列表
    public static final String URL_GET_BOUTIQUE = URL_ROOT + "/api/Sys/GetBoutiqueLessonListV2";
    // 获取某个课程详情
    public static final String URL_GET_LESSON_DETAIL = URL_ROOT + "/api/Sys/GetLessonNew";
    // 获取logo和视频
    public static final String URL_GET_LOGO = URL_ROOT + "/api/Sys/GetLogo";
    // 绑定推广二维码
    public static final String URL_BIND_QRCODE = URL_ROOT + "/api/User/BindQRCode";
    // 修改密码
    public static final String URL_MODIFY_PASSWORD = URL_ROOT + "/api/User/ModifyPassword";
    // 注册
    public static final String URL_REGISTER = URL_ROOT + "/api/User/Register";
    // 添加到购物列表
    public static final String URL_ADD_SHOPPING_CAR = URL_ROOT + "/api/User/AddGwc";
    // 从购物车将课程移除
    public static final String URL_REMOVE_SHOPPING_CAR = URL_ROOT + "/api/User/DelGwc";
    // 下订单
    public static final String URL_ORDER = URL_ROOT + "/api/Order/Ordering";
    // 获取具体文件地址
    public static final String URL_GET_ATTACH = URL_ROOT + "/api/Sys/GetAttachUrlById";
    // 获取学校列表
    public static final String URL_GET_SCHOOL = URL_ROOT + "/api/Sys/GetSchoolList";
    // 保存用户头像
    public static final String URL_USER_SAVE_PHOTO = URL_ROOT + "/api/User/SavePhoto";
    // 更新当前课程的进度
    public static final String URL_SAVE_LEARN_PROGRESS = URL_ROOT + "/api/User/SaveLearningProgressNew";
    // 获取用户信息
    public static final String URL_GET_USER_INFO = URL_ROOT + "/api/User/GetStudentDetailInfo";
    //获取教师列表
    public static final String URL_GET_TEACHER = URL_ROOT + "/api/Sys/GetTeacherList";
    // 编辑用户信息
    public static final String URL_USER_EDIT = URL_ROOT + "/api/User/EditUserInfo";
    // 检查升级
    public static final String URL_CHECK_UPDATE = URL_ROOT + "/api/Sys/CheckIsNeedUpdate";


    //获取头像Url
    public static String getImageUrl(String url) {
        // Plain concatenation with no separator and no check for an already absolute address. A
        // path such as /upload/a.jpg becomes URL_ROOT followed by /upload/a.jpg, while null or
        // empty input is returned unchanged, so callers may still get null back.
        return !TextUtils.isEmpty(url) ? URL_ROOT + url : url;
    }
}
