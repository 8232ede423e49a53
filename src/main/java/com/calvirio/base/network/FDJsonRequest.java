package com.calvirio.base.network;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.calvirio.base.util.LogUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * Volley JSON-body request whose response is parsed by fastjson into clazz.
 */
public class FDJsonRequest<T> extends JsonRequest<T> {

    /**
     * Default maximum number of retries for POST.
     */
    public static final int DEFAULT_MAX_RETRIES_POST = 0;
    /**
     * Default maximum number of retries for GET.
     */
    public static final int DEFAULT_MAX_RETRIES_GET = 2;
    /**
     * Default backoff multiplier
     */
    public static final float DEFAULT_BACKOFF_MULT = 1f;
    /**
     * Default socket timeout in milliseconds
     */
    public static final int DEFAULT_TIMEOUT_MS = 10000;

    /**
     * Charset for request.
     */
    protected static final String PROTOCOL_CHARSET = "utf-8";

    private final Class<T> clazz;
    // JsonRequest keeps its copy private; getHeaders() needs the body length.
    private final String mRequestBody;

    /**
     * Creates a new request with the given method.
     *
     * @param method        the request {@link Method} to use
     * @param url           URL to fetch the string at
     * @param requestBody   A {@link String} to post with the request. Null is allowed and
     *                      indicates no parameters will be posted along with request.
     * @param listener      Listener to receive the parsed response
     * @param errorListener Error listener, or null to ignore errors
     */
    public FDJsonRequest(int method, String url, String requestBody, String tag, Class<T> clazz,
                         Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, requestBody, listener, errorListener);
        this.setTag(tag);

        this.clazz = clazz;
        this.mRequestBody = requestBody;

        // Methods other than GET and POST keep Volley's default retry policy.
        if (method == Method.GET) {
            //默认支持2次请求
            setRetryPolicy(new DefaultRetryPolicy(
                    DEFAULT_TIMEOUT_MS,
                    DEFAULT_MAX_RETRIES_GET,
                    DEFAULT_BACKOFF_MULT));
        } else if (method == Method.POST) {
            //post方式只请求一次
            setRetryPolicy(new DefaultRetryPolicy(
                    DEFAULT_TIMEOUT_MS,
                    DEFAULT_MAX_RETRIES_POST,
                    DEFAULT_BACKOFF_MULT));
        }
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {

        // Returns only Content-Length; any headers from the superclass are not included.
        Map<String, String> httpheader = new HashMap<>();

        int RequestBodyLength = 0;

        try {
            // A null or empty body sends "0".
            if (!TextUtils.isEmpty(mRequestBody)) {
                // Length is in bytes, not characters. Android's default charset is UTF-8, so "你好"
                // counts as 6, not 2.
                RequestBodyLength = mRequestBody.getBytes().length;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.d("Request Body length --->" + RequestBodyLength);
        httpheader.put("Content-Length", String.valueOf(RequestBodyLength));

        return httpheader;
    }

    @Override
    protected Response parseNetworkResponse(NetworkResponse response) {

        Response result;

        try {
            if (LogUtils.isDebug() && getUrl() != null) {
                LogUtils.d("url --> " + getUrl());
                // A failure while logging params is swallowed, so it cannot turn a good response
                // into a parse error.
                try {
                    Map<String, String> params = getParams();
                    if (params != null) {
                        for (String key : params.keySet()) {
                            LogUtils.d("key/value --> " + key + " / " + params.get(key));
                        }
                    }
                } catch (Exception e) {
                    //参数日志失败时忽略
                }
                LogUtils.d("result --> " + new String(response.data, PROTOCOL_CHARSET));
            }
            //json数据
            T parsed = JSON.parseObject(response.data, clazz);

            result = Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));

        } catch (UnsupportedEncodingException e) {
            result = Response.error(new ParseError(e));
        } catch (Exception e) {
            String error = e.toString();

            LogUtils.e(error);

            result = Response.error(new ParseError(e));

        }

        return result;
    }
}
