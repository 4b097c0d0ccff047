/*
 * Stand-in for the IronSource mediation SDK, an ad service that is not rebuilt here: only what the
 * adapters call. Loads fill when init was given a non-empty app key and fail otherwise; every
 * callback is posted on the main looper.
 */
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
    private final int mErrorCode;
    private final String mErrorMessage;

    public IronSourceError(int errorCode, String errorMessage) {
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
