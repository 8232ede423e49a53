/*
 * Helpers for attachment strings: one maps a file name's extension to an icon drawable, and one
 * pulls the courseware id out of a page URL.
 */
package com.calvirio.educloud.util;

import android.text.TextUtils;

import com.calvirio.educloud.R;

import java.io.File;

public class AttachUtil {
    public static int GetAttachImageName(String strFileName) {
        int iconResId = R.drawable.attach_rar; // 默认图标
        // An empty or null name gives 0 rather than a drawable id, while a non-empty name with an
        // unknown extension keeps the default rar icon.
        if (TextUtils.isEmpty(strFileName)) {
            return 0;
        }

        File file = new File(strFileName);

        String fileName = file.getName();
        // lastIndexOf gives -1 when there is no dot, so the suffix becomes the whole name, e.g.
        // "README", which matches nothing. For "a.tar.gz" the suffix is "gz".
        String suffix = fileName.substring(fileName
                .lastIndexOf(".") + 1);

        if (suffix.equalsIgnoreCase("jpg")
                || suffix.equalsIgnoreCase("gif")
                || suffix.equalsIgnoreCase("jpeg")
                || suffix.equalsIgnoreCase("bmp")
                || suffix.equalsIgnoreCase("png")) {
            // 图片
            iconResId = R.drawable.attach_img;
        } else if (suffix.equalsIgnoreCase("doc")
                || suffix.equalsIgnoreCase("docx")) {
            // Word文档
            iconResId = R.drawable.attach_word;
        } else if (suffix.equalsIgnoreCase("pptx")
                || suffix.equalsIgnoreCase("ppt")) {
            // PPT
            iconResId = R.drawable.attach_ppt;
        } else if (suffix.equalsIgnoreCase("xlsx")
                || suffix.equalsIgnoreCase("xls")) {
            // excel
            iconResId = R.drawable.attach_excel;
        } else if (suffix.equalsIgnoreCase("pdf")) {
            // PDF
            iconResId = R.drawable.attach_pdf;
        } else if (suffix.equalsIgnoreCase("zip")) {
            // zip
            iconResId = R.drawable.attach_rar;
        } else if (suffix.equalsIgnoreCase("rar")) {
            // rar
            iconResId = R.drawable.attach_rar;
        }

        return iconResId;
    }

    /**
     * 获取网址中的课件id
     */
    public static String getIdFromUrl(String url) {
        String id = null;
        if (!TextUtils.isEmpty(url)) {
            if (url.contains("eview/")) {
                // The 6 is the length of "eview/", and the cut starts after its first occurrence.
                // For ".../preview/123?key=freecharpter" this gives "123?key=freecharpter", then
                // "123". Other query text stays in the id, and a URL without the marker yields
                // null.
                id = url.substring(url.indexOf("eview/") + 6);
                if (id.contains("?key=freecharpter")) {
                    id = id.replace("?key=freecharpter", "");
                }
            }
        }
        return id;
    }
}
