/*
 * Implemented by the app to receive the SDK's analytics. It takes the app version and channel,
 * custom events given as a map or as one key and value, and toShow, adShow and adClick events that
 * carry a platform and app id.
 */
package com.dralelix.analytics;

import java.util.Map;

/**
 * The app's own analytics backend, handed to AnalyticsManager.init.
 */
public interface IAnalytics
{
	void setAppVersion(String appVersion);

	void setChannel(String channel);

	void sendCustomEvent(String event, Map<String, String> eventMap);

	void sendCustomEvent(String event, String key, String value);

	void toShow(String key, String platId, String appId);

	void adShow(String key, String platId, String appId);

	void adClick(String key, String platId, String appId);
}
