package com.dralelix.ads.platform.facebook;

import com.dralelix.debug.Console;

/**
 * Log settings of the Facebook adapters.
 */
class FacebookConfig {
  static final String TAG = Console.TAG;
  static boolean isLOG = Console.LOG_FLAG;
}
