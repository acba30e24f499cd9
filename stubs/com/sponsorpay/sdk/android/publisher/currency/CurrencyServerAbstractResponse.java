// Stand-in for the ad SDK: a currency server error.
package com.sponsorpay.sdk.android.publisher.currency;

public abstract class CurrencyServerAbstractResponse {

    public enum ErrorType { MISSING_SECURITY_TOKEN }

    private final String errorMessage;
    private final ErrorType errorType;

    protected CurrencyServerAbstractResponse(String errorMessage, ErrorType errorType) {
        this.errorMessage = errorMessage;
        this.errorType = errorType;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getErrorCode() {
        // Always null in this stub, unlike the SDK, which returns the server's error code.
        return null;
    }

    public ErrorType getErrorType() {
        return errorType;
    }
}
