package com.calvirio.educloud.util;

import android.text.TextUtils;

import com.calvirio.educloud.R;

import java.io.File;

public class AttachUtil {
    public static int GetAttachImageName(String strFileName) {
        int taskAttachImageNane = R.drawable.attach_rar; // 默认图标
        if (TextUtils.isEmpty(strFileName)) {
            return 0;
        }

        File file = new File(strFileName);

        String fileName = file.getName();
        String strFileNameWithSuffix = fileName.substring(fileName
                .lastIndexOf(".") + 1);

        if (strFileNameWithSuffix.equalsIgnoreCase("jpg")
                || strFileNameWithSuffix.equalsIgnoreCase("gif")
                || strFileNameWithSuffix.equalsIgnoreCase("jpeg")
                || strFileNameWithSuffix.equalsIgnoreCase("bmp")
                || strFileNameWithSuffix.equalsIgnoreCase("png")) {
            // 图片
            taskAttachImageNane = R.drawable.attach_img;
        } else if (strFileNameWithSuffix.equalsIgnoreCase("doc")
                || strFileNameWithSuffix.equalsIgnoreCase("docx")) {
            // Word文档
            taskAttachImageNane = R.drawable.attach_word;
        } else if (strFileNameWithSuffix.equalsIgnoreCase("pptx")
                || strFileNameWithSuffix.equalsIgnoreCase("ppt")) {
            // PPT
            taskAttachImageNane = R.drawable.attach_ppt;
        } else if (strFileNameWithSuffix.equalsIgnoreCase("xlsx")
                || strFileNameWithSuffix.equalsIgnoreCase("xls")) {
            // excel
            taskAttachImageNane = R.drawable.attach_excel;
        } else if (strFileNameWithSuffix.equalsIgnoreCase("pdf")) {
            // PDF
            taskAttachImageNane = R.drawable.attach_pdf;
        } else if (strFileNameWithSuffix.equalsIgnoreCase("zip")) {
            // zip
            taskAttachImageNane = R.drawable.attach_rar;
        } else if (strFileNameWithSuffix.equalsIgnoreCase("rar")) {
            // rar
            taskAttachImageNane = R.drawable.attach_rar;
        }

        return taskAttachImageNane;
    }

    /**
     * 获取网址中的课件id
     */
    public static String getIdFromUrl(String url) {
        String id = null;
        if (!TextUtils.isEmpty(url)) {
            if (url.contains("eview/")) {
                id = url.substring(url.indexOf("eview/") + 6);
                if (id.contains("?key=freecharpter")) {
                    id = id.replace("?key=freecharpter", "");
                }
            }
        }
        return id;
    }
}
