package com.dralelix.ads.network;

import android.util.Log;

import com.dralelix.debug.Console;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends ad events to the Hippo server, one POST /report each, in order on one background thread.
 */
public class ReportManager
{
	/**
	 * The scene of the current show, set by Simpleton's show calls.
	 */
	public static String HIPPO_ADSCENE = "";
	/**
	 * The Hippo server's base URL.
	 */
	public static String HIPPO_SERVER_URL = "http://localhost:8090";

	private static final ExecutorService mExecutor = Executors.newSingleThreadExecutor();

	/**
	 * A failed send is logged, never thrown.
	 */
	public static void report(int count, String platform, String adType, String adId, String hippoAdId,
							  final String event, String scene)
	{
		final String form = form("count", String.valueOf(count), "platform", platform, "adType", adType,
				"adId", adId, "hippoAdId", hippoAdId, "event", event, "scene", scene);
		mExecutor.execute(new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					request("/report", form);
				}
				catch (IOException e)
				{
					Log.w(Console.TAG, "ReportManager|report " + event + " failed: " + e);
				}
			}
		});
	}

	/**
	 * URL-encodes name and value pairs: form("a", "1", "b", "2") gives "a=1&b=2". A null value is sent
	 * empty.
	 */
	public static String form(String... namesAndValues)
	{
		StringBuilder form = new StringBuilder();
		try
		{
			for (int i = 0; i < namesAndValues.length; i += 2)
			{
				String value = namesAndValues[i + 1] == null ? "" : namesAndValues[i + 1];
				form.append(i == 0 ? "" : "&").append(namesAndValues[i]).append('=').append(URLEncoder.encode(value, "UTF-8"));
			}
		}
		catch (UnsupportedEncodingException e)
		{
			throw new IllegalStateException(e);
		}
		return form.toString();
	}

	/**
	 * Calls the Hippo server: a GET when body is null, else a POST of the form body. Returns the
	 * response body; any status other than 200 is an IOException.
	 */
	public static String request(String path, String body) throws IOException
	{
		HttpURLConnection connection = (HttpURLConnection) new URL(HIPPO_SERVER_URL + path).openConnection();
		try
		{
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			if (body != null)
			{
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = connection.getOutputStream();
				out.write(body.getBytes("UTF-8"));
				out.close();
			}
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
			{
				throw new IOException(path + ": HTTP " + connection.getResponseCode());
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream response = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0; )
			{
				response.write(buffer, 0, n);
			}
			in.close();
			return response.toString("UTF-8");
		}
		finally
		{
			connection.disconnect();
		}
	}
}
