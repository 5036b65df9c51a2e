/*
 * Static facade between the TaldaLia plugin layer and MelreDor. initSDK(SDKParams) reads the app
 * parameters and installs an activity callback that forwards lifecycle events. It then registers a
 * MelreDorListener and initializes MelreDorSDK. Login, logout, exit, account switch, account
 * center and pay calls are posted to the main thread through runOnMainThread and reach
 * MelreDorUser or MelreDorPay. Auth, logout, switch and init results come back through the
 * listener into TaldaLiaSDK.
 */
package com.taldalia.sdk;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.Toast;

import com.melredor.MelreDorPay;
import com.melredor.MelreDorSDK;
import com.melredor.MelreDorUser;
import com.melredor.sdk.IScreenCapturerCallBack;
import com.melredor.sdk.MelreDorListener;
import com.melredor.sdk.MLInitResult;
import com.melredor.sdk.MLPayParams;
import com.melredor.sdk.MLPayResult;
import com.melredor.sdk.MLUserExtraData;
import com.melredor.sdk.verify.MelreDorToken;
import com.taldalia.sdk.log.TaldaLiaLog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bridges the TaldaLia plugin calls to MelreDorSDK. All state is static.
 */
public class ManLingSDK
{
	/**
	 * Created on the first getInstance call and reused after that. Every other member is static
	 * and does not read it.
	 */
	private static ManLingSDK instance = null;
	private static String TAG = "TaldaLiaSDK_AAASDK";
	/**
	 * appID and appKey are written only by parseSDKParams, from the AAA_APPID and AAA_APPKEY
	 * entries.
	 */
	private static String appID;
	private static String appKey;

	private ManLingSDK()
	{

	}

	/**
	 * The exit call is posted to the main thread, so this method returns before it runs.
	 */
	public static void exit()
	{
		Log.d(TAG, "exit");
		MelreDorSDK.getInstance().runOnMainThread(new Runnable() {
			@Override
			public void run() {
				MelreDorUser.getInstance().exit();
			}
		});
	}

	
	/**
	 * Lazily creates the single instance on first use and returns the same object on later calls.
	 */
	public static ManLingSDK getInstance()
	{
		if (instance == null)
		{
			instance = new ManLingSDK();
		}
		
		return instance;
	}
	
	
	/**
	 * The listener is registered before init, so results that init reports already have a
	 * receiver.
	 */
	private static void initSDK()
	{
		Log.d(TAG, "initSDK");
        //注册MLGameSDK的回调接口
        MelreDorSDK.getInstance().setSDKListener(new MelreDorListener() {

            @Override
            public Bitmap onBitmap() {
                return null;
            }

            /**
             * MelreDorSDK初始化回调接口实现
             */
            @Override
            public void onInitResult(MLInitResult initResult) {

            }

            /**
             * MLSDK 登录回调接口实现
             */
            @Override
            public void onLoginResult(Map ext)
            {
                
            }

            /**
             * MLSDK Token验证回调接口实现
             *
             */
            @Override
            public void onAuthResult(MelreDorToken data)
            {
				// On success, the token is URL-encoded and passed to TaldaLiaSDK as JSON with
				// channelId and token. On failure, only a toast is shown.
				if(data.isSuc()){					
					// Example: the token "a+b/c" is encoded as "a%2Bb%2Fc", and that value goes
					// into the JSON beside channelId.
					String token = data.getToken();
					String userToken = null;
					try
					{
						userToken = URLEncoder.encode(token, "UTF-8");

					} catch (UnsupportedEncodingException e)
					{
						e.printStackTrace();
					}
					JSONObject userLoginData = new JSONObject();
					try
					{
						userLoginData.put("channelId", TaldaLiaSDK.getInstance().getCurrChannelId());
						userLoginData.put("token", userToken);
					} catch (JSONException e)
					{
						e.printStackTrace();
					}
					// TaldaLiaSDK receives the JSON as a string, not as the object.
					TaldaLiaSDK.getInstance().onLoginResult(userLoginData.toString());
					
				}else{
					Toast.makeText(TaldaLiaSDK.getInstance().getContext(), "获取Token失败", Toast.LENGTH_SHORT).show();
				}

            }

            /**
             * MLSDK 支付回调接口实现
             */
            @Override
            public void onPayResult(MLPayResult payResult)
            {

            }

            /**
             * MLSDK logout注销回调接口实现
             */
            @Override
            public void onLogout()
            {
                // The game hears of the logout only when the user module reports support for it,
                // and always on the main thread.
                if(MelreDorUser.getInstance().isSupport("logout"))
                {
                    MelreDorSDK.getInstance().runOnMainThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            TaldaLiaSDK.getInstance().onLogout();
                        }
                    });
                }
            }

            /**
             * MLSDK切换账号不带参数回调接口实现
             */
            @Override
            public void onSwitchAccount()
            {
                TaldaLiaLog.d("MelreDorSDK onSwitchAccount()");

                TaldaLiaSDK.getInstance().onSwitchAccount();
            }

            /**
             * 切换账号
             * @param data 切换账号传递的数据
             */
            @Override
            public void onSwitchAccount(Map data)
            {
                TaldaLiaLog.d("MelreDorSDK onSwitchAccount(Map map)");

                // Both overloads end in the same parameterless TaldaLiaSDK call; the map given
                // here is not forwarded.
                TaldaLiaSDK.getInstance().onSwitchAccount();
            }

            @Override
            public void onResult(int code, final String message) {
                Log.d("MelreDorSDK","onResult:"+message);
				// Codes 1 and 2 forward init success and failure to TaldaLiaSDK, code 5 is forwarded
				// as 5, code 8 is ignored, and any other code is only logged.
				switch (code)
				{
					case 2:
						TaldaLiaSDK.getInstance().onResult(2, "init fail");
						TaldaLiaLog.d("\u004d\u0061\u006e\u006c\u0069\u006e\u0067\u0053\u0044\u004b\u0020\u521d\u59cb\u5316\u5931\u8d25");					
						break;
					case 1:
						TaldaLiaSDK.getInstance().onResult(1, "init success");
						TaldaLiaLog.d("\u004d\u0061\u006e\u006c\u0069\u006e\u0067\u0053\u0044\u004b\u0020\u521d\u59cb\u5316\u6210\u529f");
						break;
					case 5:
						TaldaLiaLog.d("\u004d\u0061\u006e\u006c\u0069\u006e\u0067\u0053\u0044\u004b\u0020\u767b\u5f55\u5931\u8d25");
						TaldaLiaSDK.getInstance().onResult(5, "init success");
						break;
					case 8:
						
						break;
					default:
						Log.d("MelreDorSDK","message:"+message);

						
						break;
				}
            }

            @Override
            public void onScreenCapturer(IScreenCapturerCallBack screenCapturerCallBack) {

            }

            /**
             * MLSDK 自定义数据回调接口实现
             */
            @Override
            public void onCustomData(String customData) {

            }
        });
        
        //初始化后调用 onCreate
        MelreDorSDK.getInstance().init(TaldaLiaSDK.getInstance().getContext());
        MelreDorSDK.getInstance().onCreate();

	}

	/**
	 * parseSDKParams runs first, so the activity callback is in place before MelreDorSDK is
	 * initialized.
	 */
	public static void initSDK(SDKParams sdkParams)
	{
		parseSDKParams(sdkParams);
		initSDK();
	}

	public static void login()
	{
		Log.d(TAG, "login");
        // The login call is posted to the main thread, so this method returns before it runs.
        MelreDorSDK.getInstance().runOnMainThread(new Runnable()
        {
            @Override
            public void run()
            {
                //登录
                MelreDorUser.getInstance().login();
            }
        });


	}

	public static void logout()
	{
		Log.d(TAG, "logout");
		// When the user module does not support logout, nothing is posted and the call does
		// nothing.
		if (MelreDorUser.getInstance().isSupport("logout"))
        {
            MelreDorSDK.getInstance().runOnMainThread(new Runnable()
            {
                @Override
                public void run()
                {
                    MelreDorUser.getInstance().logout();
                }
            });
        }

	}

	private static void parseSDKParams(SDKParams sdkParams)
	{
		Log.d(TAG, "parseSDKParams");
		appID = sdkParams.getString("AAA_APPID");
		appKey = sdkParams.getString("AAA_APPKEY");
	
		// Forwards host activity events to MelreDorSDK. Most hooks call MelreDorSDK before super.
		TaldaLiaSDK.getInstance().setActivityCallback(new ActivityCallbackAdapter()
	    {
			@Override
			public void onActivityResult(int requestCode, int resultCode, Intent data)
			{
				// Unlike the other hooks here, this one does not call super.
				MelreDorSDK.getInstance().onActivityResult(requestCode, resultCode, data);
			}

			@Override
            public void onConfigurationChanged(final Configuration newConfig) {

                MelreDorSDK.getInstance().onConfigurationChanged(newConfig);

                super.onConfigurationChanged(newConfig);
            }
            @Override
            public void onDestroy() {
            	MelreDorSDK.getInstance().onDestroy();
            	super.onDestroy();
            }
            @Override
            public void onNewIntent(final Intent intent) {
                MelreDorSDK.getInstance().onNewIntent(intent);
                super.onNewIntent(intent);
            }
            @Override
            public void onPause() {
            	MelreDorSDK.getInstance().onPause();
            	super.onPause();
            }

            @Override
            public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults)
            {
                // Here the order is reversed: super runs first, then MelreDorSDK.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                MelreDorSDK.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
            @Override
            public void onRestart() {
            	MelreDorSDK.getInstance().onRestart();
            	super.onRestart();
            }
            @Override
            public void onResume() {
            	MelreDorSDK.getInstance().onResume();
            	super.onResume();
            }
            @Override
            public void onStart() {
            	MelreDorSDK.getInstance().onStart();
            	super.onStart();
            }
            @Override
            public void onStop() {
            	MelreDorSDK.getInstance().onStop();
            	super.onStop();
            }
        });
	}

	/**
	 * Every field is read into final locals on the calling thread, because the runnable that
	 * builds MLPayParams runs later on the main thread.
	 */
	public static void pay(PayParams payParams)
	{
		Log.d(TAG, "pay");
				
		final String strServerId=payParams.getServerId();
		final String serverName=payParams.getServerName();
		final String strRoleName=payParams.getRoleName();
		final int iRoleLevel = payParams.getRoleLevel();
		// The role id must parse as an int. Otherwise NumberFormatException is thrown here, before
		// anything is posted.
		final int iRoleId=Integer.parseInt(payParams.getRoleId()) ;

		// The price is multiplied by 100. Example: a price of 6 is sent as 600.
		final int iPayAmount = payParams.getPrice() * 100;
		
		final String extension = payParams.getExtension();
		
		final String productId = payParams.getProductId();
		
		final String productName = payParams.getProductName();

		final String productDesc = payParams.getProductDesc();

		final String vipLevel = payParams.getVip();
		
		final String orderId = payParams.getOrderID();
		//调用已有的SDK支付接口即可
		MelreDorSDK.getInstance().runOnMainThread(new Runnable() {
			@Override
			public void run() {
				MLPayParams mParams = new MLPayParams();
				// Buy count 1, currency CNY and coin count 100000 are fixed, whatever payParams
				// holds.
				mParams.setBuyNum(1);
				mParams.setCurrency("CNY");
				mParams.setCoinNum(100000);
				mParams.setExtension(extension);
				mParams.setPrice(iPayAmount);
				mParams.setProductId(productId);
				mParams.setProductName(productName);
				mParams.setProductDesc(productDesc);
				mParams.setRoleId(String.valueOf(iRoleId));
				mParams.setRoleLevel(iRoleLevel);
				mParams.setOrderID(orderId);
				mParams.setRoleName(strRoleName);
				mParams.setServerId(strServerId);
				mParams.setServerName(serverName);
				mParams.setVip(vipLevel);
				mParams.setExtension(orderId);

				// Runs with TaldaLiaSDK's context on the main thread, after pay itself has
				// returned.
				MelreDorPay.getInstance().pay(TaldaLiaSDK.getInstance().getContext(), mParams);
			}
		});
	}

	/**
	 * Returns true whether or not the account center is supported and shown.
	 */
	public static boolean showAccountCenter()
	{
		if(MelreDorUser.getInstance().isSupport("showAccountCenter"))
		{
			MelreDorSDK.getInstance().runOnMainThread(new Runnable()
			{
				@Override
				public void run()
				{
					MelreDorUser.getInstance().showAccountCenter();
				}
			});
        }
		return true;
	}

	/**
	 * Only writes a log line; nothing is shown.
	 */
	public static void showUserCenter()
	{
		Log.d(TAG, "showUserCenter");
	}

	/**
	 * Maps TaldaLia data types to ML types. 2 is sent twice (type 1, then type 2), 3 becomes
	 * enterGame, 4 becomes upgrade, and 6 becomes type 4 with the recharge amount. Any other type
	 * is not sent.
	 */
	public static void submitGameData(UserExtraData userExtraData)
	{
		Log.d(TAG, "submitGameData");

		// One MLUserExtraData carries the shared server and role fields. Each case then sets the
		// type and event params before submitting it.
		MLUserExtraData mGameData = new MLUserExtraData();

		mGameData.setServerID(userExtraData.getServerID());
		mGameData.setServerName(userExtraData.getServerName());
		// The role creation time is sent as its decimal string form.
		mGameData.setRoleCTime(String.valueOf(userExtraData.getRoleCreateTime()));
		mGameData.setMoneyNum(userExtraData.getMoneyNum());
		mGameData.setRoleID(userExtraData.getRoleID());
		mGameData.setRoleLevel(userExtraData.getRoleLevel());
		mGameData.setRoleName(userExtraData.getRoleName());
		Log.d("TaldaLiaSDK_taldalia", "taldalia_s submitExtraData====" +userExtraData.getDataType());
		switch (userExtraData.getDataType()) {
		case 2:
			TaldaLiaLog.d("submitGameData dataType="+userExtraData.getDataType());
			mGameData.setDataType(1);
			mGameData.setParam("eventName", "createRole");
			MelreDorUser.getInstance().submitExtraData(mGameData);
		
			// The same object is submitted again, with only its type changed to 2.
			mGameData.setDataType(2);
			MelreDorUser.getInstance().submitExtraData(mGameData);
			break;
		case 3:
			TaldaLiaLog.d("submitGameData dataType="+userExtraData.getDataType());
			mGameData.setDataType(3);
			mGameData.setParam("eventName", "enterGame");
			MelreDorUser.getInstance().submitExtraData(mGameData);
			break;
		case 4:
			TaldaLiaLog.d("submitGameData dataType="+userExtraData.getDataType());
			mGameData.setDataType(4);
			mGameData.setParam("eventName", "upgrade");
			MelreDorUser.getInstance().submitExtraData(mGameData);
			break;

		case 6:
			TaldaLiaLog.d("submitGameData dataType="+userExtraData.getDataType());
			TaldaLiaLog.d("submitGameData recharge="+userExtraData.getMoneyNum());

			mGameData.setDataType(4);
			// Example: a money number of 30 is sent as the recharge param "30".
			mGameData.setParam("recharge", String.valueOf(userExtraData.getMoneyNum()));
			mGameData.setParam("eventName", "kf");
			MelreDorUser.getInstance().submitExtraData(mGameData);
			break;
			
		default:
			// Types not listed above are only logged, and MelreDorUser receives nothing.
			Log.d(TAG, "submitGameData default");
			break;

		}

	}
	
	public static void switchLogin()
	{
		Log.d(TAG, "switchLogin");
        // The switch is posted to the main thread, so this method returns before it runs.
        MelreDorSDK.getInstance().runOnMainThread(new Runnable() {

            @Override
            public void run() {
                //切换账号
                MelreDorUser.getInstance().switchLogin();
            }
        });
		

	}


}
