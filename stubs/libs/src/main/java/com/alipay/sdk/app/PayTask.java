// Billing stand-in for the Alipay SDK's PayTask: no payment is made; every payment answers unpaid, as Alipay does
// when the user cancels, unless a test's own call has set the next answer.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static Map<String, String> nextAnswer;

    public PayTask(Activity activity) {
    }

    /** For tests only: the answer of the next payV2 call, once. */
    public static synchronized void setNextAnswer(Map<String, String> answer) {
        nextAnswer = answer;
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> answer;
        synchronized (PayTask.class) {
            answer = nextAnswer;
            nextAnswer = null;
        }
        if (answer == null) {
            answer = new HashMap<>();
            answer.put("resultStatus", "6001");
            answer.put("result", "");
            answer.put("memo", "用户中途取消");
        }
        return new HashMap<>(answer);
    }
}
