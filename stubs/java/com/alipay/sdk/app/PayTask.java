// Stand-in for Alipay's PayTask; no registry serves it. There is no billing service here, so a
// payment answers unpaid (resultStatus 6001) unless a test sets nextResultStatus.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** For tests only: the resultStatus the next payV2 answers (e.g. "9000", paid); used once. */
    public static volatile String nextResultStatus;

    public PayTask(Activity activity) {
    }

    /** Called on a background thread, as the real one must be. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        String status = nextResultStatus != null ? nextResultStatus : "6001";
        nextResultStatus = null;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "");
        result.put("memo", "9000".equals(status) ? "" : "not paid: no billing service");
        return result;
    }
}
