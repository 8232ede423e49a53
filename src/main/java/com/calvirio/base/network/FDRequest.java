/*
 * Volley request that decodes the response body into clazz with fastjson and hands the result to
 * the listener. The constructor tags the request and picks a retry policy by method;
 * parseNetworkResponse turns the body into a success or, on any exception, a ParseError for the
 * error listener, and deliverResponse passes successes on.
 */
package com.calvirio.base.network;

import com.alibaba.fastjson.JSON;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.calvirio.base.util.LogUtils;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class FDRequest<T> extends Request<T> {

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

    /**
     * May be null; deliverResponse then drops successful results.
     */
    private final Response.Listener<T> mListener;
    //type of the data
    private final Class<T> clazz;

    public FDRequest(int method, String url, String tag, Class<T> clazz, Response.Listener<T> listener,
                     Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.mListener = listener;
        // The tag lets callers cancel it through the queue's cancelAll, as the base activity and
        // fragment do with their TAG.
        this.setTag(tag);

        this.clazz = clazz;

        // GET gets 2 retries, so up to three attempts; with backoff multiplier 1 Volley's
        // DefaultRetryPolicy doubles the timeout each retry, 10s, 20s, then 40s. POST is sent once
        // with no retry, and other methods keep Volley's default policy.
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
    protected Response parseNetworkResponse(NetworkResponse response) {

        Response result;

        try {
            if (LogUtils.isDebug() && getUrl() != null) {
                LogUtils.d("url --> " + getUrl());
                try {
                    // getParams may throw AuthFailureError; failures here only affect logging and
                    // are ignored.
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

            // Any parse failure, such as malformed JSON, becomes a ParseError for the error
            // listener.
            result = Response.error(new ParseError(e));

        }

        return result;
    }

    @Override
    protected void deliverResponse(T response) {
        if (mListener != null) {
            mListener.onResponse(response);
        }
    }
}
