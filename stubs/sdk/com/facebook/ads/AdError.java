/*
 * Stand-in for the Facebook Audience Network SDK, an ad service that is not rebuilt here: only what
 * the adapters call. A load with a non-empty placement id fills, an empty one fails; every callback
 * is posted on the main looper.
 */
package com.facebook.ads;

public class AdError {
    /** The network's code for a request that got no ad. */
    public static final int NO_FILL_ERROR_CODE = 1001;

    private final int mErrorCode;
    private final String mErrorMessage;

    public AdError(int errorCode, String errorMessage) {
        mErrorCode = errorCode;
        mErrorMessage = errorMessage;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }
}
