/*
 * Answers login and entitlement questions from two shared stores: the token kept by SPUtil and the
 * user detail held in GlobalVar. logout clears both, resets the school id to 1 and posts a
 * UserInfoUpdateEvent so that listeners refresh. isLogined treats any non-empty token as logged
 * in, and the other checks require that first.
 */
package com.calvirio.educloud.util;

import android.text.TextUtils;

import com.calvirio.base.util.ListUtils;
import com.calvirio.educloud.event.UserInfoUpdateEvent;
import com.calvirio.educloud.global.GlobalVar;
import com.calvirio.educloud.model.UserCourseModel;

import org.greenrobot.eventbus.EventBus;

public class AccountUtil {
    public static void logout() {
        SPUtil.getInstance().setToken("");
        GlobalVar.getInstance().setUserDetail(null);
        //恢复到默认学校
        GlobalVar.getInstance().setSchoolId(1);
        // 抛出用户信息发生变化事件
        EventBus.getDefault().post(new UserInfoUpdateEvent());
    }

    public static boolean isLogined() {
        return !TextUtils.isEmpty(SPUtil.getInstance().getToken());
    }

    /**
     * If the user's free-watch flag is set, returns true for any course id. Otherwise it scans the
     * studentlesson list for a matching lessonid, e.g. lessons 4 and 9 with courseId 9 gives true.
     */
    public static boolean isCourseBought(int courseId) {
        if (!isLogined()) {
            return false;
        }

        if (GlobalVar.getInstance().getUserDetail() == null) {
            return false;
        }

        // 判断全局变量里面学员课程列表有没有当前课程id
        if (GlobalVar.getInstance().getUserDetail().getUserinfo() != null && GlobalVar.getInstance().getUserDetail().getUserinfo().isIs_FreeWatch()) {
            return true;
        } else if (!ListUtils.isEmpty(GlobalVar.getInstance().getUserDetail().getStudentlesson())) {
            for (UserCourseModel course : GlobalVar.getInstance().getUserDetail().getStudentlesson()) {
                if (course.getLessonid() == courseId) {
                    return true;
                }
            }
        }

        return false;
    }

    public static boolean isSchoolStudent(int schoolID){
        if (!isLogined()) {
            return false;
        }

        // Compares the user's DEPT_ID with schoolID, and returns false when the detail or its
        // userinfo is missing.
        if (GlobalVar.getInstance().getUserDetail() != null && GlobalVar.getInstance().getUserDetail().getUserinfo() != null && GlobalVar.getInstance().getUserDetail().getUserinfo().getDEPT_ID() == schoolID) {
            return true;
        }

        return false;
    }
}
