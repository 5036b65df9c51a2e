/*
 * Singleton that runs a purchase in two steps. First it sends an order request to the server,
 * built from PayParams and the current login token. Then it calls the channel pay plugin that init
 * loaded. Each pay call starts a new thread for the request, and only the plugin call goes back to
 * the main thread. The same params object is shared across both threads and gets the order id
 * before the plugin sees it.
 */
package com.taldalia.sdk.plugin;

import com.taldalia.sdk.IPay;
import com.taldalia.sdk.PayParams;
import com.taldalia.sdk.TaldaLiaSDK;
import com.taldalia.sdk.verify.UToken;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Pays through the channel's pay plugin with an order id from the TaldaLia server.
 */
public class TaldaLiaPay
{
	public static final int PAY_FAIL = 11;
	private static TaldaLiaPay instance;
	private IPay payPlugin;

	public static TaldaLiaPay getInstance()
	{
		if (instance == null)
		{
			instance = new TaldaLiaPay();
		}
		return instance;
	}

	public void init()
	{
		TaldaLiaSDK sdk = TaldaLiaSDK.getInstance();
		// The plugin class name comes from the SDK parameters. A null result from newPlugin leaves
		// payPlugin null, and pay then skips the plugin step. An object that is not an IPay throws
		// ClassCastException here.
		payPlugin = (IPay) TaldaLiaSDK.newPlugin(sdk.getSDKParams().getString("TALDALIA_PAY_PLUGIN"), sdk.getContext());
	}

	/**
	 * Asks the TaldaLia server for an order off the main thread, then hands the order to the pay
	 * plugin on the main thread. Without an order the game's onPayResult gets PAY_FAIL.
	 */
	public void pay(final PayParams params)
	{
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				final TaldaLiaSDK sdk = TaldaLiaSDK.getInstance();
				UToken token = sdk.getUToken();
				Map<String, String> order = new HashMap<String, String>();
				// Without a login token, the order is sent with an empty userID instead of failing
				// here.
				order.put("userID", token == null ? "" : String.valueOf(token.getUID()));
				order.put("channelID", String.valueOf(sdk.getCurrChannelId()));
				order.put("productID", params.getProductId());
				order.put("productName", params.getProductName());
				order.put("productDesc", params.getProductDesc());
				order.put("money", String.valueOf(params.getPrice()));
				order.put("roleID", params.getRoleId());
				order.put("roleName", params.getRoleName());
				order.put("roleLevel", String.valueOf(params.getRoleLevel()));
				order.put("serverID", params.getServerId());
				order.put("serverName", params.getServerName());
				order.put("extension", params.getExtension());
				order.put("notifyUrl", params.getPayNotifyUrl());
				String orderID = null;
				try
				{
					JSONObject json = new JSONObject(sdk.httpPost("order", order));
					// orderID stays null on any of these: an exception from the request or from
					// parsing, an answer that is not JSON, a state other than 1, or a missing
					// data.orderID.
					if (json.getInt("state") == 1)
					{
						orderID = json.getJSONObject("data").getString("orderID");
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				if (orderID == null)
				{
					// This failure is reported from the background thread, not the main thread,
					// and the plugin is never called.
					sdk.onPayResult(PAY_FAIL, "获取订单号失败");
					return;
				}
				params.setOrderID(orderID);
				sdk.runOnMainThread(new Runnable()
				{
					@Override
					public void run()
					{
						if (payPlugin != null)
						{
							payPlugin.pay(params);
						}
					}
				});
			}
		}).start();
	}
}
