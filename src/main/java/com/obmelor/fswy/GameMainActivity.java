/*
 * Hosts the Unity player in a fullscreen Activity and connects the game to the TaldaLia platform
 * SDK for login, account switching, payment and role reporting, along with device queries, cloud
 * file transfer and in-game dialogs. The public methods are entry points for the game side. Most
 * of them post their work to the UI thread or to TaldaLiaSDK.runOnMainThread, and answers come
 * back either as return strings or through UnityPlayer.UnitySendMessage to the object
 * "SdkGameObject". onCreate must run first: it builds mUnityPlayer, which every input and
 * lifecycle override uses, and registers the listener that turns SDK login, switch and
 * account-state callbacks into game messages. Shared fields link calls made at different times:
 * initUpload sets remoteStorage for the transfer methods, and RunDownloadApk leaves apkPath for
 * the permission callback to retry with.
 */
package com.obmelor.fswy;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.taldalia.sdk.PayParams;
import com.taldalia.sdk.ProductQueryResult;
import com.taldalia.sdk.TaldaLiaSDK;
import com.taldalia.sdk.UserExtraData;
import com.taldalia.sdk.platform.TaldaLiaExitListener;
import com.taldalia.sdk.platform.TaldaLiaInitListener;
import com.taldalia.sdk.platform.TaldaLiaPlatform;
import com.taldalia.sdk.plugin.TaldaLiaPay;
import com.taldalia.sdk.plugin.TaldaLiaUser;
import com.taldalia.sdk.verify.UToken;
import com.obmelor.fswy.input.InputDialogManager;
import com.obmelor.fswy.input.InputDialogSetting;
import com.obmelor.fswy.input.WellcomeDialog;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.unity3d.player.UnityPlayer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class GameMainActivity extends Activity
{
    /**
     * Log tag for many messages in this class; several methods log under other literal tags, so
     * filtering by this tag alone does not show everything.
     */
    private static String TAG = "TaldaLiaSDK_GameMainActivity";

    public static final int  NOTCH_IN_SCREEN_VOIO = 32;//是否有凹槽
    public static final int  ROUNDED_IN_SCREEN_VOIO = 8;//是否有圆角

    /**
     * Created in onCreate; every key, touch, focus, configuration and lifecycle override
     * dereferences it, so none of them may run before onCreate has set it.
     */
    protected UnityPlayer mUnityPlayer; // don't change the name of this variable; referenced from native code



    String ext;
    /**
     * Returned as is by SdkCallFunc when the game asks for the query of the same name.
     */
    private String isFbShow;
    private String isEvalShow;
    private String isTWDCurrency;
    private String isFbEffectShow;
    private String isMorePayShow;


    /**
     * Built once by initUpload; UploadFile, cancelTransfer, download and getSignKey do nothing, or
     * return "0", while it is still null.
     */
    private RemoteStorage remoteStorage;//云存储

    /**
     * The runnable posted by ShowInputDialog reads this field when it runs, not when it is posted,
     * so it shows whichever setting was stored last.
     */
    private InputDialogSetting setting;//输入法设置

    public String PLANTFORM_NAME = "tanwangame";
    private String platformid;
    private int width, height;

    /**
     * Stored by RunDownloadApk before the permission check, so that onRequestPermissionsResult can
     * retry the install with the same path after the user grants permission.
     */
    private String apkPath = null;//更新使用的apk路径

    /**
     * Replaced in onCreate by the brightness read at startup; ResetLight restores it, clamped to
     * the range 50..200.
     */
    private int defaultLight = 150;
    /**
     * Last value passed to SetLight; the posted runnable reads the field when it runs.
     */
    private int settingLight = 30;

    /**
     * Created lazily by ShowWellcomeDialog and cleared by HideWellcomeDialog; both touch it only
     * from runnables on the UI thread.
     */
    private WellcomeDialog wcDialog = null;

    private String eyouCopyContent;

    //复制文本官方
    @SuppressLint("NewApi")
    public void CopyContent(String content)
    {
        Log.d(TAG, "CopyContent:" + content);
        eyouCopyContent = content;
        // The clipboard write is posted to the UI thread, so it happens after this method returns;
        // any exception is printed and swallowed, so the caller gets no sign of failure.
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {

                    Log.d(TAG, "CopyContent 1 runOnUiThread:" + content);


                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    Log.d(TAG, "CopyContent 2 runOnUiThread:" + content);
                    // "Label" is only the clip's description; the pasted text is content alone.
                    ClipData clipData = ClipData.newPlainText("Label", content);
                    cm.setPrimaryClip(clipData);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });

    }

    //创角回调
    public void SendExtendDataRoleCreate(String json)
    {
        // Parses the role JSON and submits it with data type 2. A missing key makes getString
        // throw JSONException, which is printed below, and nothing is submitted for that call.
        try
        {

            Log.d("TaldaLiaSDK", "SendExtendDataRoleCreate =" + json);

            JSONObject jsonObject = new JSONObject(json);

            UserExtraData userExtraData = new UserExtraData();
            userExtraData.setDataType(2);
            userExtraData.setServerID(jsonObject.getString("serverId"));
            userExtraData.setServerName(jsonObject.getString("serverName"));
            userExtraData.setRoleID(jsonObject.getString("roleId"));
            userExtraData.setRoleName(jsonObject.getString("roleName"));
            // Both timestamps come from the device clock in whole seconds, truncated by integer
            // division, e.g. 12345 ms becomes 12.
            userExtraData.setRoleCreateTime(System.currentTimeMillis() / 1000);
            userExtraData.setRoleLevel(jsonObject.getString("roleLevel"));
            // VIP is always sent empty and money as a fixed 100, whatever the JSON holds.
            userExtraData.setVip("");
            userExtraData.setMoneyNum(100);
            userExtraData.setRoleLevelUpTime(System.currentTimeMillis() / 1000);
            TaldaLiaPlatform.getInstance().submitExtraData(userExtraData);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    //进入游戏回调
    public void SendExtendDataRoleLogin(String json)
    {
        // Reports the same role fields as the create call, but with data type 3. It then tags
        // crash reports and asks the platform for a switch status, all inside one try, so an early
        // failure skips everything after it.
        try
        {
            JSONObject jsonObject = new JSONObject(json);
            Log.d("TaldaLiaSDK", "SendExtendDataRoleLogin =" + json);

            UserExtraData userExtraData = new UserExtraData();
            userExtraData.setDataType(3);
            userExtraData.setMoneyNum(100);
            userExtraData.setRoleCreateTime(System.currentTimeMillis() / 1000);
            userExtraData.setRoleID(jsonObject.getString("roleId"));
            userExtraData.setRoleName(jsonObject.getString("roleName"));
            userExtraData.setRoleLevel(jsonObject.getString("roleLevel"));
            userExtraData.setRoleLevelUpTime(System.currentTimeMillis() / 1000);
            userExtraData.setServerID(jsonObject.getString("serverId"));
            userExtraData.setServerName(jsonObject.getString("serverName"));
            userExtraData.setVip("");
            TaldaLiaPlatform.getInstance().submitExtraData(userExtraData);
            // Crash reports sent afterwards carry "serverName-roleName", e.g. server "S1" and role
            // "Hero" give "S1-Hero".
            CrashReport.setUserId(jsonObject.getString("serverName") + "-" + jsonObject.getString("roleName"));

            //查询开关状态
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("Serverid", jsonObject.getString("serverId"));
            jsonObj.put("Roleid", jsonObject.getString("roleId"));
            // Needs the SDK's current login token; any exception here lands in the catch below and
            // skips the status query.
            jsonObj.put("Sdkuid", TaldaLiaSDK.getInstance().getUToken().getUID());
            Log.d(TAG, "querySwitchStatus");
            // The returned status is only logged and is not passed on to the game.
            String status = TaldaLiaPlatform.getInstance().querySwitchStatus(jsonObj);
            Log.d(TAG, "querySwitchStatus status = " + status);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    //角色升级回调
    public void SendExtendDataRoleLevelUpdate(String json)
    {
        // Same field mapping as the login report but with data type 4, and no crash-report tag or
        // switch query.
        try
        {
            Log.d("TaldaLiaSDK", "SendExtendDataRoleLevelUpdate =" + json);
            JSONObject jsonObject = new JSONObject(json);
            UserExtraData userExtraData = new UserExtraData();
            userExtraData.setDataType(4);
            userExtraData.setMoneyNum(100);
            userExtraData.setRoleCreateTime(System.currentTimeMillis() / 1000);
            userExtraData.setRoleID(jsonObject.getString("roleId"));
            userExtraData.setRoleName(jsonObject.getString("roleName"));
            userExtraData.setRoleLevel(jsonObject.getString("roleLevel"));
            userExtraData.setRoleLevelUpTime(System.currentTimeMillis() / 1000);
            userExtraData.setServerID(jsonObject.getString("serverId"));
            userExtraData.setServerName(jsonObject.getString("serverName"));
            userExtraData.setVip("");
            TaldaLiaPlatform.getInstance().submitExtraData(userExtraData);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    //客服回调
    public void OpenCustomerServiceParamFunc(String json)
    {
        // Same mapping as the other role reports with data type 6, except that money is read from
        // "charge" instead of the fixed 100.
        try
        {
            Log.d("TaldaLiaSDK", "OpenCustomerServiceParamFunc =" + json);
            JSONObject jsonObj = new JSONObject(json);
            UserExtraData userExtraData = new UserExtraData();
            userExtraData.setDataType(6);


            // "charge" must be an integer string; for "abc" Integer.parseInt throws
            // NumberFormatException, the catch prints it, and nothing is submitted.
            userExtraData.setMoneyNum(Integer.parseInt(jsonObj.getString("charge")));
            userExtraData.setRoleCreateTime(System.currentTimeMillis() / 1000);
            userExtraData.setRoleID(jsonObj.getString("roleId"));
            userExtraData.setRoleName(jsonObj.getString("roleName"));
            userExtraData.setRoleLevel(jsonObj.getString("roleLevel"));
            userExtraData.setRoleLevelUpTime(System.currentTimeMillis() / 1000);
            userExtraData.setServerID(jsonObj.getString("serverId"));
            userExtraData.setServerName(jsonObj.getString("serverName"));
            userExtraData.setVip("");
            TaldaLiaPlatform.getInstance().submitExtraData(userExtraData);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    //切换账号
    public void ChangeAccount()
    {
        Log.d(TAG, "ChangeAccount");
        // switchAccount is posted through the SDK's main-thread runner; its outcome reaches the
        // game later through the onSwitchAccount callbacks registered in onCreate.
        TaldaLiaSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                TaldaLiaPlatform.getInstance().switchAccount();
            }
        });
    }


    String callbackurl = "";

    /**
     * Both flags are sent to the game in OnLoginOtherInfo after each login, e.g.
     * "changeAccount=1|userCenter=0|charge_callback_url_type=2".
     */
    private final String CHANGE_ACCOUNT = "1";

    private String USER_CENTER = "0";

    // 用作参数传递
    private String uid = "";

    private HwSdkChargeInfo info = new HwSdkChargeInfo();


    public void ShowChargeView(String json)
    {
        try
        {
            Log.d(TAG, "pay");

            Log.d(TAG, "充值---" + json);

            // Every key read below must exist, and amount, balance and roleLevel must parse as
            // int; otherwise the exception is printed and no payment starts.
            JSONObject jsonObject = new JSONObject(json);
            String callbackURL = jsonObject.getString("callbackURL");
            String balance = jsonObject.getString("balance");
            String roleName = jsonObject.getString("roleName");
            String serverId = jsonObject.getString("serverId");
            String serverName = jsonObject.getString("serverName");
            String amount = jsonObject.getString("amount");
            String guildName = jsonObject.getString("guildName");
            String des = jsonObject.getString("des");
            String vipLevel = jsonObject.getString("vipLevel");
            String roleLevel = jsonObject.getString("roleLevel");
            String roleId = jsonObject.getString("roleId");
            String productId = jsonObject.getString("productId");
            String productName = jsonObject.getString("productName");
            String ctext = jsonObject.getString("ctext");

            final PayParams payParams = new PayParams();
            payParams.setProductId(productId);
            payParams.setProductName(productName);
            payParams.setProductDesc(des);
            // The amount string goes straight to setPrice with no unit conversion, e.g. "600"
            // becomes 600.
            payParams.setPrice(Integer.parseInt(amount));
            // Quantity is fixed at one and currency at "CNY", whatever the request JSON contains.
            payParams.setBuyNum(1);
            payParams.setCoinNum(Integer.parseInt(balance));
            payParams.setServerId(serverId);
            payParams.setServerName(serverName);
            payParams.setRoleId(roleId);
            payParams.setRoleName(roleName);
            payParams.setRoleLevel(Integer.parseInt(roleLevel));
            payParams.setVip(vipLevel);
            payParams.setPayNotifyUrl(callbackURL);
            payParams.setCurrency("CNY");
            payParams.setExtension(ctext);
            // The pay call is posted twice, first to the Activity's UI thread and then through the
            // SDK's main-thread runner; payParams is final so that the nested runnables can
            // capture it. The payment result arrives only in the listener's onPayResult.
            runOnUiThread(new Runnable()
            {

                @Override
                public void run()
                {
                    TaldaLiaSDK.getInstance().runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.d(TAG, " TaldaLiaPlatform.getInstance().pay");
                            TaldaLiaPay.getInstance().pay(payParams);
                        }
                    });
                }
            });

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    public String GetGeTuiClientid()
    {
        // Delegates to GeTuiManager with the application context, so the Activity itself is not
        // handed on.
        return GeTuiManager.GetInstance().getClientid(getApplicationContext());
    }

    public String GetPlatformName()
    {
        // Fixed name whatever the channel; the channel itself comes from GetPlatformChanleId.
        return "mlsdk";
    }

    public String GetPlatformChanleId()
    {
        // Prefixes the SDK's current channel with "ml|", e.g. channel "1001" gives "ml|1001"; the
        // same string is placed in the login JSON as channelID.
        return "ml|" + TaldaLiaPlatform.getInstance().getCurrChannel(this);
    }

    public String GetKKKChanleId()
    {
        // Returns the SDK's sub-channel without the prefix that GetPlatformChanleId adds.
        return TaldaLiaPlatform.getInstance().getSubChannel(this);
    }

    public void GetCurrencyType()
    {

    }

    public void GetIsOpenMorePay()
    {

    }

    private int[] getBattery()
    {
        // Returns {percent, charging flag}; both stay 0 when no battery broadcast or extras are
        // available.
        int[] battery = new int[2];
        int charge = 0;
        // Registering a null receiver only reads the last sticky battery broadcast, so nothing
        // stays registered and nothing needs to be unregistered.
        Intent intent = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if(null != intent && null != intent.getExtras())
        {
            //显示 电量
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);   //获得当前电量
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);  //获得手机总电量

            // Scaled to a percentage by integer division, e.g. level 45 on scale 50 gives 90, and
            // level 7 on scale 9 gives 77.
            int currentLevel = level * 100 / scale;
            battery[0] = currentLevel;

            //显示是否在充电
            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            // A full battery counts as charging, so a device that is plugged in and full reports
            // 1.
            if (status == BatteryManager.BATTERY_STATUS_FULL || status == BatteryManager.BATTERY_STATUS_CHARGING)
            {
                charge = 1;
            }
            battery[1] = charge;
        }
        return battery;
    }

    public void SetAutoLoginStauts()
    {

    }

    public static String getDeviceBrand(){
        return Build.BRAND;
    }

    public static String getSystemLanguage(){
        // Language code only, e.g. "zh" or "en", without the country part.
        return Locale.getDefault().getLanguage();
    }

    public static Locale[] getSystemLanguageList(){
        return Locale.getAvailableLocales();
    }

    //华为刘海屏幕判断
    public static boolean hasNotchInScreenAtHuawei(Context context) {
        // Loads a vendor helper class by reflection and calls its hasNotchInScreen; on devices
        // without that class the lookup throws and false is kept.
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            ret = (boolean) get.invoke(HwNotchSizeUtil);
            Log.d("taldalia","--result----Huawei-----ret-----"+ret);
        } catch (ClassNotFoundException e) {
            Log.e("taldalia", "Huawei hasNotchInScreen ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e("taldalia", "Huawei hasNotchInScreen NoSuchMethodException");
        } catch (Exception e) {
            Log.e("taldalia", "Huawei hasNotchInScreen Exception");
        } finally {
            // Returning from finally ends every path, including uncaught throwables, with ret,
            // which is true only when the invoke succeeded and returned true.
            return ret;
        }
    }

    //OPPO有凹槽判断
    public static boolean hasNotchInScreenAtOppo(Context context) {
        // Asks PackageManager for a vendor system feature flag; no reflection is used, so missing
        // vendor classes cannot make it throw.
        PackageManager pm = context.getPackageManager();
        boolean ret = pm.hasSystemFeature("com.oppo.feature.screen.heteromorphism");
        Log.d("taldalia","------Oppo-----ret-----"+ret);
        return ret;
    }

    public static boolean hasNotchInScreenAtVoio(Context context) {
        // Asks a vendor feature class, through reflection, whether feature NOTCH_IN_SCREEN_VOIO is
        // supported; any failure leaves ret false and the finally returns it.
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class ftFeature = cl.loadClass("com.util.FtFeature");
            Method get = ftFeature.getMethod("isFeatureSupport", int.class);
            ret = (boolean) get.invoke(ftFeature, NOTCH_IN_SCREEN_VOIO);
            Log.d("taldalia","--result----Voio-----ret-----"+ret);
        } catch (ClassNotFoundException e) {
            Log.e("taldalia", "Voio hasNotchInScreen ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e("taldalia", "Voio hasNotchInScreen NoSuchMethodException");
        } catch (Exception e) {
            Log.e("taldalia", "Voio hasNotchInScreen Exception");
        } finally {
            return ret;
        }
    }

    /**
     * Dispatches on the "funname" field of a JSON request. Action names start work and return "",
     * while query names return a string answer.
     */
    public String SdkCallFunc(String json)
    {
        String result = "";
        String funname = "";
        String args = "";
        Log.d("TaldaLia", "SdkCallFunc == sdkInfo =="+json);

        try
        {
            JSONObject jsonObject = new JSONObject(json);
            funname = jsonObject.getString("funname");
            args = jsonObject.getString("args");
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            Log.d("taldalia", "== sdkInfoerror ==");
        }
        // If the JSON failed to parse, funname and args are still "", so no branch below matches
        // and "" is returned.
        final String[] params = args.split("#");

        try
        {


            // Only this branch is posted to the UI thread; ChangeAccount then posts again through
            // the SDK runner.
            if (funname.equals("ChangeAccount")) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        GameMainActivity.this.ChangeAccount();
                        Log.d("taldalia","== sdkInfo1 ==");
                    }
                });

            }

            else if (funname.equals("UserCenter")) {

                // Called on the caller's thread; Usercenter posts the actual call itself and does
                // nothing when the SDK lacks support.
                Usercenter();
                Log.d("taldalia","== sdkInfo2 ==");
            }

            else if (funname.equals("isFbShow")) {
                Log.d("TaldaLiaSDK", "SDKCallFunc isFbShow=" + isFbShow);
                result = isFbShow;
            }

            else if (funname.equals("isEvalShow")) {
                Log.d("TaldaLiaSDK", "SDKCallFunc isEvalShow=" + isEvalShow);
                result = isEvalShow;
            }

            else if (funname.equals("isTWDCurrency")) {
                // Answered with a constant "1"; the isTWDCurrency field is not consulted.
                Log.d("TaldaLiaSDK", "SDKCallFunc isTWDCurrency= 1");
                result = "1";
            }

            else if (funname.equals("isFbEffectShow")) {
                Log.d("TaldaLiaSDK", "SDKCallFunc isFbEffectShow=" + isFbEffectShow);
                result = isFbEffectShow;
            }

            else if (funname.equals("isShowLive")) {
                Log.d("TaldaLiaSDK", "SDKCallFunc isShowLive= 0");
                result = "0";
            }

            else if (funname.equals("openEyouFaceBook")) {
                Log.d(TAG,"openEyouFaceBook");
                // Each open* name maps to a fixed entrance code given to userExtraMethodEntrance;
                // args are not used by these branches.
                TaldaLiaPlatform.getInstance().userExtraMethodEntrance(7);
            }

            else if (funname.equals("openGooglePlayShop")) {
                Log.d(TAG,"openGooglePlayShop");
                TaldaLiaPlatform.getInstance().userExtraMethodEntrance(8);
            }

            else if (funname.equals("openTWDCurrency")) {
                Log.d(TAG,"openTWDCurrency");
                TaldaLiaPlatform.getInstance().userExtraMethodEntrance(9);
            }

            else if (funname.equals("openFbEffectShow")) {
                Log.d(TAG,"openFbEffectShow" );
                TaldaLiaPlatform.getInstance().userExtraMethodEntrance(10);
            }

            else if (funname.equals("openShowLive")) {
                Log.d(TAG,"openShowLive");
                TaldaLiaPlatform.getInstance().userExtraMethodEntrance(11);
            }

            else if (funname.endsWith("openCustomerService"))
            {
                Log.d(TAG,"openCustomerService");
                TaldaLiaPlatform.getInstance().userExtraMethodEntrance(1);
            }

            else if(funname.equals("joinQQGroup"))
            {
                // The whole args string, not the split params, is used as the key; the answer is
                // "true" or "false" from the launch attempt, or the marker "qq_is_not_avilible"
                // when isQQAvilible is false.
                if(isQQAvilible(this))
                {
                    result = Boolean.toString(joinQQGroup(args));
                }
                else
                {
                    result = "qq_is_not_avilible";
                }
            }
            else if(funname.equals("hasNotchInScreen")){
                // Checks run in the order shown and stop at the first one that passes; the answer
                // is "true" if any check passes, otherwise "false".
                if(hasNotchInScreenAtOppo(this)){
                    result = "true";
                }else if(hasNotchInScreenAtVoio(this)){
                    result = "true";
                }else if(hasNotchInScreenAtHuawei(this)){
                    result = "true";
                }else {
                    result ="false";
                }
            }
            else if(funname.equals("getSystemModel")){
                result = getSystemModel();
            }
            else if(funname.equals("getBattery")){
                int[] battery = getBattery();
                // Joined as "percent|charging", e.g. 90 percent while charging gives "90|1".
                result = battery[0]+"|"+battery[1];
            }
            else if(funname.equals("getDeviceBrand")){
                result = getDeviceBrand();
            }

        }
        catch (Exception e)
        {

        }

        // Exceptions in any branch are swallowed above, so the caller then gets the result as it
        // stood before the throw, usually "".
        return result;
    }

    public String GetDeviceIdIMEI()
    {
        // "10000" is returned only when the telephony lookup throws; if getDeviceId returns null,
        // that null is returned.
        String result = "10000";
        try
        {
            TelephonyManager tm = (TelephonyManager)getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            result = tm.getDeviceId();
        }
        catch (Exception e)
        {

        }

        return result;
    }

    public void RunDownloadApk(String url)
    {
        // The path is stored before the permission check, so a grant can retry with it. Without
        // the permission, a request is issued with code 820 and this call ends; the install
        // resumes in onRequestPermissionsResult.
        apkPath = url;
        if(!RequestPermissions(Manifest.permission.REQUEST_INSTALL_PACKAGES, 820))
        {
            Log.e(TAG,"RunDownloadApk fail:request " + Manifest.permission.REQUEST_INSTALL_PACKAGES);
            return;
        }
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                {
                    File file = new File(apkPath);
                    Uri apkUri = FileProvider.getUriForFile(GameMainActivity.this, getPackageName() + ".fileprovider", file);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                }
                else
                {
                    // Below N, a plain file Uri built from apkPath is passed, with no grant
                    // needed.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setDataAndType(Uri.parse("file:///" + apkPath), "application/vnd.android.package-archive");
                }
                startActivity(intent);
            }
        });

    }

    public void SetLight(int val)
    {
        // Stored before posting because the runnable reads the field, not the argument, when it
        // runs on the UI thread.
        settingLight = val;
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                BrightnessUtil.setBrightness(GameMainActivity.this, settingLight);
            }
        });
    }

    public String GetNetworkType()
    {
        // Returns "" when there is no connected network, "WIFI" for Wi-Fi, "2G", "3G" or "4G" for
        // known mobile subtypes, and otherwise the subtype name.
        String strNetworkType = "";
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected())
        {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI)
            {
                strNetworkType = "WIFI";
            }
            else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE)
            {
                String subTypeName = networkInfo.getSubtypeName();

                switch (networkInfo.getSubtype())
                {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        strNetworkType = "2G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                        strNetworkType = "3G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        strNetworkType = "4G";
                        break;
                    default:
                        // Subtypes not listed fall back on the subtype name: the three names
                        // tested here map to "3G", and any other name is returned unchanged.
                        if (subTypeName.equalsIgnoreCase("TD-SCDMA") || subTypeName.equalsIgnoreCase("WCDMA") || subTypeName.equalsIgnoreCase( "CDMA2000"))
                        {
                            strNetworkType = "3G";
                        }
                        else
                            {
                            strNetworkType = subTypeName;
                        }
                        break;
                }
            }
        }

        return strNetworkType;
    }

    public static boolean isQQAvilible(Context context) {
        //判断QQ是否安装
        List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(0);
        // Scans every installed package for one exact package name; returns false when the list is
        // null or has no match. On newer Android versions, package visibility rules can keep
        // packages out of this list.
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packageName = packageInfos.get(i).packageName;
                if (packageName.equals("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }

        return false;
    }

    public static boolean isWeixinAvilible(Context context) {
        //判断微信是否安装
        List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(0);
        // Same scan as isQQAvilible, but for a different package name.
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packageName = packageInfos.get(i).packageName;
                if (packageName.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    public static String loadJson(String uri)
    {
        URL url = null;
        URLConnection uc = null;
        BufferedReader in = null;
        StringBuilder sb = new StringBuilder();
        // Blocking read of the whole response, with lines joined without their line breaks, e.g.
        // "{" and "}" become "{}". On a bad URL or an I/O error, whatever was read so far is
        // returned, possibly "". Android forbids network access on the main thread, so callers
        // must run it elsewhere.
        try {
            url =new URL(uri);
            uc = url.openConnection();
            in = new BufferedReader(new InputStreamReader(uc.getInputStream()));
            String line = null;
            while((line = in.readLine())!=null)
                sb.append(line);
            }
            catch (MalformedURLException e)
            {
                e.printStackTrace();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            finally
            {
                // The reader is closed in finally so that it is released on the error paths too.
                if (in != null)
                {
                    try
                    {
                        in.close();
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                }
            }
             return sb.toString();
    }

    public boolean joinQQGroup(String key)
    {
        Intent intent = new Intent();
        // The key is appended to a fixed URI without encoding; startActivity throws when no
        // installed activity handles the URI, and that becomes false.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        try
        {
            startActivity(intent);
            return true;
        }
        catch (Exception e)
        {
            // 未安装手Q或安装的版本不支持
            return false;
        }
    }

    public void OnRelogin(String result)
    {
        // Forwards the result string unchanged to the game's OnRelogin handler.
        UnityPlayer.UnitySendMessage("SdkGameObject", "OnRelogin", result);
    }

    public void OnShowExitConfirmPanel()
    {
        // Asks the game to show its own exit panel; the empty string is the required message
        // argument.
        UnityPlayer.UnitySendMessage("SdkGameObject", "OnShowExitConfirmPanel", "");
    }

    public void OnBackButtonClick()
    {
        // If the SDK supports "exit", exit is handed to it with an empty onGameExit, so nothing
        // more happens here on that path; otherwise the game is asked to show its own panel.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (TaldaLiaUser.getInstance().isSupport("exit")) {
                    TaldaLiaPlatform.getInstance().exitSDK(new TaldaLiaExitListener() {
                        @Override
                        public void onGameExit() {

                        }
                    });
                } else {
                    OnShowExitConfirmPanel();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Window features must be requested before content is set, which is why this comes ahead
        // of setContentView below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().takeSurface(null);
        setTheme(android.R.style.Theme_NoTitleBar_Fullscreen);
        // 16-bit window pixel format.
        getWindow().setFormat(PixelFormat.RGB_565);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The immersive flags are set on the window attributes here and applied again to the decor
        // view below from KitKat on; between Honeycomb and KitKat the decor view gets View.GONE as
        // its flag value instead.
        lp.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION; // hide navigation bars
        getWindow().setAttributes(lp);

        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) // lower api
        {
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.GONE);
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
        }

        // Set up before the Unity player is created, so failures during Unity's startup can be
        // reported; the last argument turns debug mode off.
        CrashReport.initCrashReport(getBaseContext(),"YOUR_BUGLY_APP_ID", false);

        // The player must exist before setContentView and before any forwarded input or lifecycle
        // call.
        mUnityPlayer = new UnityPlayer(this);

        // Unity's "hide_status_bar" setting decides whether the window is made fullscreen; it
        // counts as true when the setting is absent.
        if (mUnityPlayer.getSettings().getBoolean("hide_status_bar", true))
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(mUnityPlayer);

        mUnityPlayer.requestFocus();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        width = dm.widthPixels;
        height = dm.heightPixels;

        // Captures the brightness at startup so that ResetLight can restore it later.
        defaultLight = BrightnessUtil.getScreenBrightness(this);

        // Registers the callbacks through which the platform reports results. Only init code 1 and
        // login code 4 notify the game; the other codes are only logged or ignored.
        TaldaLiaPlatform.getInstance().init(GameMainActivity.this, new TaldaLiaInitListener() {
            @Override
            public void onInitResult(int code, String msg) {
                Log.d("TaldaLiaSDK", "init result.code:" + code+";msg:"+msg);
                switch (code){
                    case 1:
                        //初始化成功
                        UnityPlayer.UnitySendMessage("SdkGameObject", "SdkInitFinish", "success");
                        break;
                }
            }

            @Override
            public void onLoginResult(int code, UToken uToken) {
                switch (code){
                    case 4:
                        //登录成功，获取到uid、usertoken、timestamp;
                        JSONObject jsonObject=new JSONObject();
                        try {
                            jsonObject.put("uid",uToken.getUID());
                            jsonObject.put("usertoken",uToken.getToken());
                            jsonObject.put("timestamp",uToken.getTimestamp());
                            jsonObject.put("guid",uToken.getUserID());
                            jsonObject.put("ctext",uToken.getExtension());
                            jsonObject.put("channelID",GetPlatformChanleId());

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Log.d("TaldaLiaSDK", "onLoginResult -- uid:"+ uToken.getUID());
                        UnityPlayer.UnitySendMessage("SdkGameObject", "OnloginOnFinish", jsonObject.toString());
                        // Sent right after OnloginOnFinish, so the game receives the login data
                        // before these flags.
                        String otherInfo = "changeAccount=" + CHANGE_ACCOUNT + "|userCenter=" + USER_CENTER + "|charge_callback_url_type=" + 2;
                        UnityPlayer.UnitySendMessage("SdkGameObject", "OnLoginOtherInfo", otherInfo);
                        break;
                }
            }

            @Override
            public void onProductQueryResult(List<ProductQueryResult> list) {

            }
            @Override
            public void onStateRequestResult(String result) {
                Log.d(TAG, "onStateRequestResult result =" +result);
            }

            @Override
            public void onPayResult(int code, String msg) {
                Log.d("TaldaLiaSDK", "pay result. code:" + code+";msg:"+msg);
            }

            @Override
            public void onLogout() {
                Log.d(TAG, "onLogout");
                // Calls the platform's logout in response to its own logout callback, posted to
                // the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        TaldaLiaPlatform.getInstance().logout();
                    }
                });

            }

            @Override
            public void onSwitchAccount() {
                // The token-less variant only tells the game that a switch happened; the token
                // variant below sends a full login payload.
                UnityPlayer.UnitySendMessage("SdkGameObject", "OnSwitchAccount", "");
            }

            @Override
            public void onSwitchAccount(final UToken uToken) {
                // Builds the same JSON as onLoginResult, so the game handles a switched account
                // exactly like a fresh login.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //登录成功，获取到uid、usertoken、timestamp;
                        JSONObject jsonObject=new JSONObject();
                        try {
                            jsonObject.put("uid",uToken.getUID());
                            jsonObject.put("usertoken",uToken.getToken());
                            jsonObject.put("timestamp",uToken.getTimestamp());
                            jsonObject.put("guid",uToken.getUserID());
                            jsonObject.put("ctext",uToken.getExtension());
                            jsonObject.put("channelID",GetPlatformChanleId());

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Log.d("TaldaLiaSDK", "onLoginResult -- uid:"+ uToken.getUID());
                        UnityPlayer.UnitySendMessage("SdkGameObject", "OnloginOnFinish", jsonObject.toString());
                        String otherInfo = "changeAccount=" + CHANGE_ACCOUNT + "|userCenter=" + USER_CENTER + "|charge_callback_url_type=" + 2;
                        UnityPlayer.UnitySendMessage("SdkGameObject", "OnLoginOtherInfo", otherInfo);
                    }
                });

            }

            @Override
            public void onQueryAgeResult(int age) {

                // This and onRealNameResult both send "real_age=", and both bind-phone callbacks
                // send "bind_phone=", so the game cannot tell which callback produced the message.
                UnityPlayer.UnitySendMessage("SdkGameObject", "OnLoginOtherInfo", "real_age=" + age);
            }

            @Override
            public void onBindPhoneQueryResult(int state) {
                UnityPlayer.UnitySendMessage("SdkGameObject", "OnLoginOtherInfo", "bind_phone=" + state);
            }

            @Override
            public void onBindPhoneResult(int state) {
                UnityPlayer.UnitySendMessage("SdkGameObject", "OnLoginOtherInfo", "bind_phone=" + state);
            }

            @Override
            public void onRealNameResult(int age) {
                UnityPlayer.UnitySendMessage("SdkGameObject", "OnLoginOtherInfo", "real_age=" + age);
            }
        });
        // Initialized with the application context after the platform init has been started.
        GeTuiManager.GetInstance().initialize(getApplicationContext());
        // 放宽 VmPolicy，允许使用 file:// Uri
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }
    }

    @Override
    public void onBackPressed() {
        // super runs first, and by default it finishes the Activity; the SDK logout or the game's
        // exit panel is then triggered.
        super.onBackPressed();
        if (TaldaLiaUser.getInstance().isSupport("logout")) {
            TaldaLiaPlatform.getInstance().logout();
        } else {
            OnShowExitConfirmPanel();
        }

    }

    public void exit() {

        // The confirm dialog is built only when the SDK calls onGameExit. The positive button only
        // closes it, while the neutral button finishes the Activity and ends the process.
        TaldaLiaPlatform.getInstance().exitSDK(new TaldaLiaExitListener() {
            @Override
            public void onGameExit() {
                AlertDialog.Builder builder = new AlertDialog.Builder(GameMainActivity.this);
                builder.setTitle("退出确认");
                builder.setMessage("主公，现在还早，要不要再玩一会？");
                // Cancelable, so Back or a tap outside dismisses it just as the positive button
                // does.
                builder.setCancelable(true);
                builder.setPositiveButton("好吧", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }

                });
                builder.setNeutralButton("一会再玩", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        GameMainActivity.this.finish();
                        System.exit(0);
                    }
                });
                builder.show();
            }
        });

    }

    @Override
    protected void onDestroy()
    {
        // The SDK is cleaned up before Unity quits; System.exit then ends the whole process, so
        // nothing after it runs.
        TaldaLiaSDK.getInstance().onDestroy();
        mUnityPlayer.quit();
        super.onDestroy();
        ResetLight();
        System.exit(0);
    }

    public void ResetLight()
    {
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // Clamps the stored brightness into 50..200 before applying it, e.g. 30 becomes 50
                // and 255 becomes 200, while 120 stays 120.
                int l = defaultLight;
                if(l < 50)
                {
                    l = 50;
                }
                else if(l > 200)
                {
                    l = 200;
                }
                BrightnessUtil.setBrightness(GameMainActivity.this, l);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The SDK sees the result first, so SDK screens opened for a result get their answer.
        TaldaLiaSDK.getInstance().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        // Both the SDK and the Unity player receive the new configuration, after the framework's
        // own handling.
        TaldaLiaSDK.getInstance().onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    public void startForGiftFaceBook(String any) {

    }

    public void startEyouService(String any) {

    }

    public void OnShowLoginView() {
        // Same as showLoginView; both names reach the same platform login call.
        showLoginView();
    }

    public void ShowInputDialog(int _from, int _type, int _x, int _y, int _size, int _align, int _width, String _corlor) {

        // The text field receives the _corlor argument as given. The background value 0 here,
        // against 1 in ShowInputDialogWhite, is the only difference between the two methods.
        setting = new InputDialogSetting();
        setting.setFromId(_from);
        setting.setKeyboardType(_type);
        setting.setX(_x);
        setting.setY(_y);
        setting.setFontSize(_size);
        setting.setGravity(_align);
        setting.setWidth(_width);
        setting.setText(_corlor);
        setting.setBgcolor(0);
        // Shown on the UI thread using the shared setting field, which a later call can replace
        // before this runs.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                InputDialogManager.GetInstance().Show(GameMainActivity.this, setting);
            }
        });
    }

    public void ShowInputDialogWhite(int _from, int _type, int _x, int _y, int _size, int _align, int _width, String _corlor) {
        setting = new InputDialogSetting();
        setting.setFromId(_from);
        setting.setKeyboardType(_type);
        setting.setX(_x);
        setting.setY(_y);
        setting.setFontSize(_size);
        setting.setGravity(_align);
        setting.setWidth(_width);
        setting.setText(_corlor);
        setting.setBgcolor(1);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                InputDialogManager.GetInstance().Show(GameMainActivity.this, setting);
            }
        });
    }

    public void HideInputDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Posted like Show, so a Hide posted after a Show is handled after it.
                InputDialogManager.GetInstance().Hide();
            }
        });
    }

    public void ShowWellcomeDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Reuses the existing dialog if one is open; HideWellcomeDialog clears the field,
                // so the next show builds a new one.
                if (wcDialog == null) {
                    wcDialog = new WellcomeDialog(GameMainActivity.this);
                }
                wcDialog.show();
            }
        });
    }

    public void HideWellcomeDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (wcDialog != null) {
                    wcDialog.hide();
                    // Dismissed and cleared, so a later hide is a no-op and a later show creates a
                    // new dialog.
                    wcDialog.dismiss();
                    wcDialog = null;
                }
            }
        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        // Only ACTION_MULTIPLE events go straight to Unity here; single down and up events reach
        // it through onKeyDown and onKeyUp below.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event)
    {
        // Every generic motion, key down, key up and touch event is handed to Unity, and its
        // return value decides whether the event counts as handled.
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        // The SDK sees the new intent before the framework's handling.
        TaldaLiaSDK.getInstance().onNewIntent(intent);
        super.onNewIntent(intent);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        // Unity learns of focus changes before the SDK does.
        mUnityPlayer.windowFocusChanged(hasFocus);

        TaldaLiaSDK.getInstance().onWindowFocusChanged(hasFocus);
    }

    public void DoMorePay(String any) {

    }

    @Override
    protected void onStart() {
        // In start, resume, restart, pause and stop, the SDK hook runs before super; Unity is
        // resumed or paused afterwards, and the game is told last.
        TaldaLiaSDK.getInstance().onStart();
        super.onStart();
    }

    @Override
    protected void onResume() {
        TaldaLiaSDK.getInstance().onResume();
        super.onResume();
        mUnityPlayer.resume();
        // Sent after mUnityPlayer.resume, so the message reaches a running player.
        UnityPlayer.UnitySendMessage("SdkGameObject", "OnResume", "");
    }

    @Override
    protected void onRestart() {
        TaldaLiaSDK.getInstance().onRestart();
        super.onRestart();
    }

    @Override
    protected void onPause() {
        TaldaLiaSDK.getInstance().onPause();
        super.onPause();
        mUnityPlayer.pause();
        // Sent after mUnityPlayer.pause, so the game learns of the pause once the player has
        // already stopped.
        UnityPlayer.UnitySendMessage("SdkGameObject", "OnPause", "");
    }

    @Override
    protected void onStop() {
        TaldaLiaSDK.getInstance().onStop();
        super.onStop();
    }

    @Override
    @SuppressLint("Override")
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Both the framework and the SDK see every permission result. The game then receives the
        // request code followed by each grant result prefixed with "|", e.g. code 820 with one
        // denial gives "820|-1".
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        TaldaLiaSDK.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults);
        Log.d("Unity","> onRequestPermissionsResult :" + requestCode);
        String results = "";
        for (int i = 0; i < grantResults.length; i++) {
            results += "|";
            results += String.valueOf(grantResults[i]);
        }
        UnityPlayer.UnitySendMessage("SdkGameObject", "OnPermissionsReturn", String.valueOf(requestCode) + results);
        // 820 is the request code RunDownloadApk uses. A granted answer re-runs the install with
        // the apkPath stored before the request; a denied or cancelled one asks no more.
        if (requestCode == 820 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            RunDownloadApk(apkPath);
        }
    }

    //显示登录界面
    public void showLoginView() {
        // Posted to the UI thread and then through the SDK runner, like the payment call; the
        // login outcome arrives in onLoginResult.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TaldaLiaSDK.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        TaldaLiaPlatform.getInstance().login(GameMainActivity.this);
                    }
                });

            }
        });
    }


    //----------------云存储----------------------


    //初始化上传
    //桶名 自定义
    //Region 自定义
    public void initUpload(String bucketName, String region, String secretId, String secretKey)
    {
        // Only the first call builds RemoteStorage; later calls with another bucket or other keys
        // are ignored. The constructor takes secretKey ahead of region and secretId.
        if(remoteStorage == null)
        {
            remoteStorage = new RemoteStorage(getApplicationContext(), bucketName, secretKey, region, secretId);
        }
    }

    //上传文件
    //第一个参数 本地文件路径 自定义
    //第二个参数 目标路径 自定义
    //第三个参数 文件名
    public String UploadFile(String local_path, String filePath, String fileName)
    {
        if(remoteStorage != null)
        {
            // Returns the id that RemoteStorage.uploadFile gives, or "0" before initUpload. The
            // outcome reaches the game through "OnUploadFild" as "success" or as an error message.
            return remoteStorage.uploadFile(local_path, filePath, fileName, new CosXmlResultListener() {
                @Override
                public void onSuccess(CosXmlRequest cosXmlRequest, CosXmlResult cosXmlResult) {
                    UnityPlayer.UnitySendMessage("SdkGameObject", "OnUploadFild", "success");
                }

                @Override
                public void onFail(CosXmlRequest cosXmlRequest, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                    // A service exception message wins over a client message when both are
                    // present; the value stays "" when neither is.
                    String value = "";
                    if(clientException != null)
                    {
                        value = clientException.getMessage();
                    }

                    if(serviceException != null)
                    {
                        value = serviceException.getMessage();
                    }
                    UnityPlayer.UnitySendMessage("SdkGameObject", "OnUploadFild", value);
                }
            }, new CosXmlProgressListener() {
                // Progress is not forwarded, so the game sees only the final success or failure.
                @Override
                public void onProgress(long complete, long target) {

                }
            });
        }
        return "0";
    }

    //取消上传
    public void cancelTransfer(String transferId)
    {
        if(remoteStorage != null)
        {
            // Both listeners are empty, so the game is not told whether the cancel worked; before
            // initUpload nothing happens.
            remoteStorage.cancelTransfer(transferId, new CosXmlResultListener() {
                @Override
                public void onSuccess(CosXmlRequest cosXmlRequest, CosXmlResult cosXmlResult) {

                }

                @Override
                public void onFail(CosXmlRequest cosXmlRequest, CosXmlClientException clientException, CosXmlServiceException serviceException) {

                }
            });
        }
    }

    public String getSignKey()
    {
        if(remoteStorage != null)
        {
            // Returns "0" before initUpload, the same marker UploadFile uses.
            return remoteStorage.getSignKey();
        }
        return "0";
    }

    public void getFaceBookQuantity(String params)
    {

    }

    //----------------云存储----------------------

    //打开用户中心
    public void Usercenter () {
        // Does nothing when the SDK does not support "showAccountCenter"; otherwise it posts
        // through the SDK runner.
        if (TaldaLiaUser.getInstance().isSupport("showAccountCenter")){

            TaldaLiaSDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    TaldaLiaUser.getInstance().showAccountCenter();
                }
            });
        }
    }


    //下载文件
    //第一个参数 下载路径
    //第二个参数 本地存储路径
    //第三个参数 文件名
    public void download(String download_path, String local_path, String fileName)
    {
        if(remoteStorage != null)
        {
            // Success is reported as "OnDownFild", but failure as "OnDownloadFild", so the game
            // needs a handler for each name.
            remoteStorage.download(download_path, local_path, fileName, new CosXmlResultListener() {
                @Override
                public void onSuccess(CosXmlRequest cosXmlRequest, CosXmlResult cosXmlResult) {
                    UnityPlayer.UnitySendMessage("SdkGameObject", "OnDownFild", "success");
                }

                @Override
                public void onFail(CosXmlRequest cosXmlRequest, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                    String value = "";
                    if(clientException != null)
                    {
                        value = clientException.getMessage();
                    }

                    if(serviceException != null)
                    {
                        value = serviceException.getMessage();
                    }

                    UnityPlayer.UnitySendMessage("SdkGameObject", "OnDownloadFild", value);
                }
            });
        }
    }


    public String getVersion()
    {
        // Returns the app's versionName, or "" when the lookup throws.
        String version = "";
        try
        {
            PackageManager packageManager = getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(),0);
            version = packInfo.versionName;
            Log.d("Unity",version);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            version = "";
        }
        return version;
    }


    public String getSystemVersion()
    {
        // User-visible release string, e.g. "10", not the API level.
        return android.os.Build.VERSION.RELEASE;
    }

    public String getSystemModel()
    {
        return android.os.Build.MODEL;
    }

    public void goGooglePlay()
    {

    }

    //获取系统总内存
    public long getTotalInternalMemorySize() {
        // Reads only the first line of /proc/meminfo and returns the number between ':' and the
        // first 'k', in kB; e.g. "MemTotal:  3891234 kB" gives 3891234.
        String result = null;
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new FileReader("/proc/meminfo"), 8);
            result = bufferedReader.readLine();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            if(bufferedReader!=null){
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return Integer.parseInt(result.substring(result.indexOf(':')+1,result.indexOf('k')).trim());
    }

    @SuppressLint("NewApi")
    public void setUiVisibility()
    {

        runOnUiThread(new Runnable() {

            @Override
            public void run() {
            }
        });

    }

    public boolean RequestPermissions(String permissions,int index)
    {
        // Returns true only when the permission is already granted or the device is below Android
        // M. Otherwise it issues a request with code index and returns false; the answer arrives
        // later in onRequestPermissionsResult.
        boolean isok = false;
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.M)
        {
            int hasPermission = ContextCompat.checkSelfPermission(this,permissions);
            if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{permissions}, index);
            } else {
                isok = true;
            }
        }
        else
        {
            isok = true;
        }
        return isok;
    }

    public boolean RequestPermissionsThree(String permissions,String permissions1,String permissions2,int index)
    {
        boolean isok = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasPermission = ContextCompat.checkSelfPermission(this, permissions);
            int hasPermission1 = ContextCompat.checkSelfPermission(this, permissions1);
            int hasPermission2 = ContextCompat.checkSelfPermission(this, permissions2);

            // Requests exactly the permissions still missing, in one request, from the seven
            // possible combinations; e.g. if only permissions1 is missing, just that one is
            // requested. It returns true only when all three are already granted.
            if (hasPermission != PackageManager.PERMISSION_GRANTED && hasPermission1 != PackageManager.PERMISSION_GRANTED && hasPermission2 != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{permissions, permissions1, permissions2}, index);
            } else if (hasPermission != PackageManager.PERMISSION_GRANTED && hasPermission1 != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{permissions, permissions1}, index);
            } else if (hasPermission != PackageManager.PERMISSION_GRANTED && hasPermission2 != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{permissions, permissions2}, index);
            } else if (hasPermission1 != PackageManager.PERMISSION_GRANTED && hasPermission2 != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{permissions1, permissions2}, index);
            } else if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{permissions}, index);
            } else if (hasPermission1 != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{permissions1}, index);
            } else if (hasPermission2 != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{permissions2}, index);
            } else {
                isok = true;
            }
        } else {
            isok = true;
        }
        return isok;

    }

    public boolean RequestPermissionsTwo(String permissions,String permissions1,int index)
    {
        boolean isok = false;
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.M) {
            int hasPermission = ContextCompat.checkSelfPermission(this,permissions);
            int hasPermission1 = ContextCompat.checkSelfPermission(this,permissions1);
            // Same rule for two permissions: the missing ones are requested together with code
            // index, and true is returned only when both are granted or the device is below
            // Android M.
            if (hasPermission != PackageManager.PERMISSION_GRANTED && hasPermission1 != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{permissions,permissions1}, index);
            }else if (hasPermission != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(this, new String[]{permissions}, index);
            } else if (hasPermission1 != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{permissions1}, index);
            }
            else
            {
                isok = true;
            }
        }
        else
        {
            isok = true;
        }
        return isok;
    }
}
