// Stand-in for the HMS Scan Kit (com.huawei.hms): only the members this app calls.
package com.huawei.hms.ml.scan;

/** One decoded code: the text it holds. */
public class HmsScan {
    public String originalValue;

    public HmsScan(String originalValue) {
        this.originalValue = originalValue;
    }

    public String getOriginalValue() {
        return originalValue;
    }
}
