package com.calvirio.educloud.util;

import android.text.TextUtils;

import com.calvirio.base.util.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

/**
 * Uploads one file as a multipart/form-data POST.
 */
public class UploadUtil {

    private static final int TIME_OUT = 30 * 1000;
    private static final String LINE_END = "\r\n";

    public interface OnUploadListener {
        /**
         * @param progress percent of the file sent so far, 0..100
         */
        void onUploadProgress(int progress);
    }

    /**
     * Posts file as the form field name ("file" when empty) with the given content type. Runs on
     * the caller's thread; returns the answer's text, or null when the upload fails or the
     * server does not answer 200.
     */
    public static String uploadFile(File file, String contentType, String name, String url,
                                    OnUploadListener listener) {
        String boundary = UUID.randomUUID().toString();
        HttpURLConnection conn = null;
        try {
            byte[] head = ("--" + boundary + LINE_END
                    + "Content-Disposition: form-data; name=\"" + (TextUtils.isEmpty(name) ? "file" : name)
                    + "\"; filename=\"" + file.getName() + "\"" + LINE_END
                    + "Content-Type: " + contentType + LINE_END + LINE_END).getBytes("UTF-8");
            byte[] tail = (LINE_END + "--" + boundary + "--" + LINE_END).getBytes("UTF-8");
            long total = file.length();

            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIME_OUT);
            conn.setReadTimeout(TIME_OUT);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            // Streams the body as it is written, so the progress follows what is really sent.
            conn.setFixedLengthStreamingMode((int) (head.length + total + tail.length));

            OutputStream out = conn.getOutputStream();
            out.write(head);
            InputStream in = new FileInputStream(file);
            byte[] buffer = new byte[4096];
            long sent = 0;
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                sent += len;
                listener.onUploadProgress((int) (sent * 100 / total));
            }
            in.close();
            out.write(tail);
            out.flush();
            out.close();

            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                LogUtils.e("upload answered " + code);
                return null;
            }
            InputStream response = conn.getInputStream();
            ByteArrayOutputStream result = new ByteArrayOutputStream();
            while ((len = response.read(buffer)) != -1) {
                result.write(buffer, 0, len);
            }
            response.close();
            return result.toString("UTF-8");
        } catch (Exception e) {
            LogUtils.e("upload failed: " + e);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
