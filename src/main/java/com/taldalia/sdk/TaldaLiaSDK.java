/*
 * Runs the framework as a lazily created singleton that holds the game activity, the config read
 * from assets and the game's listener. init must run before anything reads the config, because
 * getSDKParams, getCurrChannelId and httpPost all use it. Channel results arrive through the
 * on...Result methods and reach the game's listener on the main thread. Login data is first
 * checked on a worker thread with the server named by TALDALIA_SERVER_URL. The lifecycle methods
 * pass each activity event to every registered IActivityCallback.
 */
package com.taldalia.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;

import com.taldalia.sdk.log.TaldaLiaLog;
import com.taldalia.sdk.platform.TaldaLiaInitListener;
import com.taldalia.sdk.plugin.TaldaLiaPay;
import com.taldalia.sdk.plugin.TaldaLiaUser;
import com.taldalia.sdk.verify.UToken;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.json.JSONObject;

/**
 * The framework's core: its config, the game's listener, the activity's lifecycle for the
 * channel's callbacks, and the requests to the TaldaLia server.
 */
public class TaldaLiaSDK
{
	/**
	 * The asset file read by both callers of readParams: the application at startup and init.
	 */
	private static final String CONFIG = "taldalia_config.properties";
	private static TaldaLiaSDK instance;

	/**
	 * The activity given to init; null before it.
	 */
	private Activity context;
	/**
	 * Bound to the main looper in init and used by runOnMainThread for calls from other threads.
	 */
	private Handler mainThreadHandler;
	/**
	 * The config loaded in init and null until then, so init must come before every method that
	 * reads it.
	 */
	private SDKParams developInfo;
	private TaldaLiaInitListener listener;
	/**
	 * Callbacks stay in registration order and are never removed; a callback added twice receives
	 * each event twice.
	 */
	private final List<IActivityCallback> activityCallbacks = new ArrayList<IActivityCallback>();
	/**
	 * The last verified login; a refused verification keeps the previous one.
	 */
	private UToken tokenData;

	public static TaldaLiaSDK getInstance()
	{
		if (instance == null)
		{
			instance = new TaldaLiaSDK();
		}
		return instance;
	}

	/**
	 * Reads the framework's config from the assets; a missing file gives an empty config.
	 */
	public static SDKParams readParams(Context context)
	{
		Properties configs = new Properties();
		try
		{
			InputStream in = context.getAssets().open(CONFIG);
			configs.load(in);
			in.close();
		}
		catch (Exception e)
		{
			// Every failure, from open or from load, is only logged; the caller still gets an
			// SDKParams.
			TaldaLiaLog.e("no " + CONFIG + ": " + e);
		}
		return new SDKParams(configs);
	}

	/**
	 * Loads the config, then creates the user plugin (which initialises the channel) and the pay
	 * plugin.
	 */
	public void init(Activity context)
	{
		this.context = context;
		this.mainThreadHandler = new Handler(Looper.getMainLooper());
		this.developInfo = readParams(context);
		// The config is loaded before either plugin because creating ManLingUser reads
		// getSDKParams.
		TaldaLiaUser.getInstance().init();
		TaldaLiaPay.getInstance().init();
	}

	/**
	 * Creates the class named in the config: with the game activity where it takes one, else
	 * with no argument. Null when the class cannot be made.
	 */
	public static Object newPlugin(String className, Activity context)
	{
		try
		{
			Class<?> cls = Class.forName(className);
			try
			{
				// The Activity constructor is tried first, with the given value even when it is
				// null. Only a class without such a constructor falls back to the no-argument one.
				return cls.getConstructor(Activity.class).newInstance(context);
			}
			catch (NoSuchMethodException e)
			{
				return cls.getConstructor().newInstance();
			}
		}
		catch (Exception e)
		{
			// An unknown class, a missing constructor or a constructor that throws all end here
			// with null.
			TaldaLiaLog.e("cannot create " + className + ": " + e);
			return null;
		}
	}

	public void setSDKListener(TaldaLiaInitListener listener)
	{
		this.listener = listener;
	}

	public SDKParams getSDKParams()
	{
		return developInfo;
	}

	public Activity getContext()
	{
		return context;
	}

	public int getCurrChannelId()
	{
		// Parsed on every call; a missing or non-numeric TALDALIA_CHANNEL throws
		// NumberFormatException.
		return developInfo.getInt("TALDALIA_CHANNEL");
	}

	public String getSubChannel()
	{
		return developInfo.getString("TALDALIA_SUB_CHANNEL");
	}

	public UToken getUToken()
	{
		return tokenData;
	}

	public void runOnMainThread(Runnable runnable)
	{
		// On the main thread the runnable runs at once, inside this call. From any other thread it
		// is queued and runs later, so the caller cannot count on it having run on return.
		if (Looper.myLooper() == Looper.getMainLooper())
		{
			runnable.run();
		}
		else
		{
			// Needs the handler that init creates; before init only calls made on the main thread
			// can succeed.
			mainThreadHandler.post(runnable);
		}
	}

	public void setActivityCallback(IActivityCallback callback)
	{
		activityCallbacks.add(callback);
	}

	/**
	 * The channel's init answer (1 success, 2 failure) goes to the game as it is.
	 */
	public void onResult(final int code, final String msg)
	{
		runOnMainThread(new Runnable()
		{
			@Override
			public void run()
			{
				// A result that arrives before setSDKListener is dropped; nothing is kept for a
				// later listener.
				if (listener != null)
				{
					listener.onInitResult(code, msg);
				}
			}
		});
	}

	/**
	 * The channel's login data, {"channelId":..,"token":..}, is verified with the TaldaLia server
	 * off the main thread. A verified login is kept for getUToken and reported with code 4; a
	 * refused one with code 5 and no token.
	 */
	public void onLoginResult(final String loginData)
	{
		// Verification goes over the network, so it runs on a new thread; the listener still
		// receives the outcome on the main thread.
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				Map<String, String> params = new HashMap<String, String>();
				// The form sends the app id and channel from the config and passes the channel's
				// login data unchanged as extension.
				params.put("appID", developInfo.getString("AAA_APPID"));
				params.put("channelID", String.valueOf(getCurrChannelId()));
				params.put("extension", loginData);
				UToken token = null;
				try
				{
					JSONObject json = new JSONObject(httpPost("verify", params));
					// Only state 1 counts as verified. Any other state, or any exception while
					// reading the answer, leaves token null.
					if (json.getInt("state") == 1)
					{
						JSONObject data = json.getJSONObject("data");
						// userID must be an int, and the other fields must be present except
						// extension, which optString reads without requiring it.
						token = new UToken(data.getInt("userID"), data.getString("sdkUserID"), data.getString("token"),
								data.getString("timestamp"), data.optString("extension"));
					}
				}
				catch (Exception e)
				{
					TaldaLiaLog.e("verify failed: " + e);
				}
				final UToken result = token;
				if (result != null)
				{
					// Stored before the listener is told, so getUToken already returns the new
					// login when code 4 arrives.
					tokenData = result;
				}
				runOnMainThread(new Runnable()
				{
					@Override
					public void run()
					{
						if (listener != null)
						{
							// For example, a server answer with state 2 reaches the listener as
							// code 5 with a null token.
							listener.onLoginResult(result != null ? 4 : 5, result);
						}
					}
				});
			}
		}).start();
	}

	public void onLogout()
	{
		runOnMainThread(new Runnable()
		{
			@Override
			public void run()
			{
				if (listener != null)
				{
					listener.onLogout();
				}
			}
		});
	}

	public void onSwitchAccount()
	{
		runOnMainThread(new Runnable()
		{
			@Override
			public void run()
			{
				if (listener != null)
				{
					listener.onSwitchAccount();
				}
			}
		});
	}

	public void onPayResult(final int code, final String msg)
	{
		runOnMainThread(new Runnable()
		{
			@Override
			public void run()
			{
				if (listener != null)
				{
					listener.onPayResult(code, msg);
				}
			}
		});
	}

	/**
	 * Posts params as a form to the TaldaLia server's path and returns the answer text, or null
	 * when the request fails. It blocks: call it off the main thread.
	 */
	public String httpPost(String path, Map<String, String> params)
	{
		HttpURLConnection con = null;
		try
		{
			StringBuilder body = new StringBuilder();
			for (Map.Entry<String, String> entry : params.entrySet())
			{
				// The ampersand goes between entries only: a map of a=1 and b=2 becomes a=1&b=2,
				// in whatever order the map iterates.
				if (body.length() > 0)
				{
					body.append("&");
				}
				// Only values are URL-encoded, in UTF-8; keys go in as they are. String.valueOf
				// turns a null value into the text null.
				body.append(entry.getKey()).append("=").append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
			}
			// The path is appended to TALDALIA_SERVER_URL without a separator, so any slash the
			// paths need must end that value.
			con = (HttpURLConnection) new URL(developInfo.getString("TALDALIA_SERVER_URL") + path).openConnection();
			// The connect timeout is 20 seconds.
			con.setConnectTimeout(20000);
			con.setDoOutput(true);
			con.setRequestMethod("POST");
			con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = con.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			InputStream in = con.getInputStream();
			ByteArrayOutputStream answer = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			// read returns -1 at the end of the stream, and the loop stops at any count that is
			// not positive.
			while ((n = in.read(buffer)) > 0)
			{
				answer.write(buffer, 0, n);
			}
			in.close();
			// The answer is decoded as UTF-8 only after all bytes are in, so a multi-byte
			// character split across two reads stays intact.
			return answer.toString("UTF-8");
		}
		catch (Exception e)
		{
			// Any failure, including an error status that makes getInputStream throw, yields null
			// after logging.
			TaldaLiaLog.e("request " + path + " failed: " + e);
			return null;
		}
		finally
		{
			if (con != null)
			{
				// disconnect runs on success and failure alike, after the return value is
				// computed.
				con.disconnect();
			}
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Each lifecycle method below passes its event to every callback in registration order; a
		// callback that throws stops the ones after it.
		for (IActivityCallback callback : activityCallbacks)
		{
			callback.onActivityResult(requestCode, resultCode, data);
		}
	}

	public void onConfigurationChanged(Configuration newConfig)
	{
		for (IActivityCallback callback : activityCallbacks)
		{
			callback.onConfigurationChanged(newConfig);
		}
	}

	public void onDestroy()
	{
		for (IActivityCallback callback : activityCallbacks)
		{
			callback.onDestroy();
		}
	}

	public void onNewIntent(Intent intent)
	{
		for (IActivityCallback callback : activityCallbacks)
		{
			callback.onNewIntent(intent);
		}
	}

	public void onPause()
	{
		for (IActivityCallback callback : activityCallbacks)
		{
			callback.onPause();
		}
	}

	public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults)
	{
		for (IActivityCallback callback : activityCallbacks)
		{
			// This method is named without the s that the IActivityCallback method it calls has.
			callback.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	public void onRestart()
	{
		for (IActivityCallback callback : activityCallbacks)
		{
			callback.onRestart();
		}
	}

	public void onResume()
	{
		for (IActivityCallback callback : activityCallbacks)
		{
			callback.onResume();
		}
	}

	public void onStart()
	{
		for (IActivityCallback callback : activityCallbacks)
		{
			callback.onStart();
		}
	}

	public void onStop()
	{
		for (IActivityCallback callback : activityCallbacks)
		{
			callback.onStop();
		}
	}

	public void onWindowFocusChanged(boolean hasFocus)
	{
		for (IActivityCallback callback : activityCallbacks)
		{
			callback.onWindowFocusChanged(hasFocus);
		}
	}
}
