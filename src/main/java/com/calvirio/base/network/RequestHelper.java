/*
 * Builds Volley requests of the app's FDRequest and FDJsonRequest kinds, adds them to the shared
 * queue from FastDevApplication, and turns Volley's separate success and error callbacks into
 * calls on one IFDResponse. A success passes the result of type T to onSuccess, and errorListener
 * sorts each failure into a network or a server error. getRequestQueue builds the queue from the
 * application context on first use, so FastDevApplication.onCreate must have run before the first
 * request.
 */
package com.calvirio.base.network;

import com.android.volley.NetworkError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.calvirio.base.FastDevApplication;

import java.util.Map;

/**
 * Builds the app's requests, queues them under their tag and routes the answer to an IFDResponse.
 */
public class RequestHelper {

    /**
     * POST with jsonBody as the body; params are only logged.
     */
    public static <T> void newPostJsonRequest(String url, String tag, String jsonBody, Class<T> clazz,
                                              IFDResponse<T> response, final Map<String, String> params) {
        add(new FDJsonRequest<T>(Request.Method.POST, url, jsonBody, tag, clazz,
                listener(response), errorListener(response)) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        });
    }

    /**
     * POST with params as the form fields.
     */
    public static <T> void newPostRequest(String url, String tag, Class<T> clazz, IFDResponse<T> response,
                                          final Map<String, String> params) {
        add(new FDRequest<T>(Request.Method.POST, url, tag, clazz, listener(response), errorListener(response)) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        });
    }

    public static <T> void newGetRequest(String url, String tag, Class<T> clazz, IFDResponse<T> response,
                                         boolean shouldCache) {
        Request<T> request = new FDRequest<T>(Request.Method.GET, url, tag, clazz,
                listener(response), errorListener(response));
        // When shouldCache is false, Volley neither reads this request from its disk cache nor
        // stores the response there.
        request.setShouldCache(shouldCache);
        add(request);
    }

    private static void add(Request<?> request) {
        FastDevApplication.getRequestQueue().add(request);
    }

    /**
     * Volley delivers both listeners on the main thread, so IFDResponse callbacks may touch views.
     */
    private static <T> Response.Listener<T> listener(final IFDResponse<T> response) {
        return new Response.Listener<T>() {
            @Override
            public void onResponse(T result) {
                response.onSuccess(result);
            }
        };
    }

    /**
     * No answer (no connection, timeout) is a network error; an answer that failed is a server error.
     */
    private static Response.ErrorListener errorListener(final IFDResponse<?> response) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // NoConnectionError extends NetworkError, so an offline device lands here too,
                // while ServerError, AuthFailureError and ParseError fall through to
                // onServerError.
                if (error instanceof NetworkError || error instanceof TimeoutError) {
                    response.onNetWorkError();
                } else {
                    response.onServerError();
                }
            }
        };
    }
}
