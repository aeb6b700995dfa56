package com.sjm.sjmsdk.ad;

/**
 * An error code and its message, as reported to the app's listeners.
 */
public class SjmAdError {
    private final int errorCode;
    private final String errorMsg;

    /**
     * Codes come from the platforms as given, or from this SDK, such as 10500 or 999985.
     */
    public SjmAdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
