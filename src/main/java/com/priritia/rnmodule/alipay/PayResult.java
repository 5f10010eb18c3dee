package com.priritia.rnmodule.alipay;

import android.text.TextUtils;

/**
 * The result string of PayTask.pay, of the form resultStatus={9000};memo={...};result={...}, taken
 * apart into its fields; a field the string lacks stays null.
 */
public class PayResult {
    private String resultStatus;
    private String memo;

    public PayResult(String rawResult) {
        // Null or empty input leaves both fields null.
        if (TextUtils.isEmpty(rawResult)) return;
        for (String resultParam : rawResult.split(";")) {
            // Only resultStatus and memo are kept; other parts, such as result, are skipped.
            if (resultParam.startsWith("resultStatus")) {
                resultStatus = getValue(resultParam, "resultStatus");
            } else if (resultParam.startsWith("memo")) {
                memo = getValue(resultParam, "memo");
            }
        }
    }

    private static String getValue(String content, String key) {
        String prefix = key + "={";
        int start = content.indexOf(prefix);
        // The last '}' ends the value, so inner braces stay in it: "memo={a}b}" gives "a}b".
        int end = content.lastIndexOf("}");
        // No "key={", or no '}' after it, gives null; "resultStatus={9000}" gives "9000".
        if (start < 0 || end < start + prefix.length()) return null;
        return content.substring(start + prefix.length(), end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }
}
