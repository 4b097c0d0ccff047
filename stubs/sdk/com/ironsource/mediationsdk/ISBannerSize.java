/*
 * Stand-in for the IronSource mediation SDK, an ad service that is not rebuilt here: only what the
 * adapters call. Loads fill when init was given a non-empty app key and fail otherwise; every
 * callback is posted on the main looper.
 */
package com.ironsource.mediationsdk;

public enum ISBannerSize {
    BANNER
}
