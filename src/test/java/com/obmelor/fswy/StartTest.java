package com.obmelor.fswy;

import static com.obmelor.fswy.GameHarness.unityValue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.melredor.sdk.MLSDK;
import com.melredor.sdk.utils.MLHttpUtils;
import com.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The app starts as Android starts it and the game hears SdkInitFinish. */
@RunWith(RobolectricTestRunner.class)
public class StartTest
{
    private static boolean logged(String tag, String text)
    {
        // Matches anywhere in a message, so a short text such as "onPause" also matches longer
        // lines that contain it.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.contains(text));
    }

    @Test
    public void initGoesToTheServerAndTellsUnity() throws Exception
    {
        StandInServer server = GameHarness.startServer();
        try
        {
            // One hour ahead, set before launch so that the init answer already carries it.
            server.setClockOffset(3600000L);
            GameMainActivity game = GameHarness.launch(true);
            assertEquals("success", unityValue("SdkInitFinish"));
            assertTrue(logged("TaldaLiaSDK", "onProxyAttachBaseContext"));
            // The offset comes from the server's init answer and moves the signed request time.
            assertEquals(3600000L, MLSDK.getInstance().getCurTime(), 5000L);
            long sent = Long.parseLong((String) MLHttpUtils.getHeaderParams().get("X-App-Time"));
            assertEquals(System.currentTimeMillis() + 3600000L, sent, 5000L);
            assertEquals("ml|37", game.GetPlatformChanleId());
            assertEquals("3701", game.GetKKKChanleId());
            // openCustomerService returns an empty string and logs that there is no extra method,
            // while openFbEffectShow reaches userExtraMethodEntrance with 10.
            assertEquals("", game.SdkCallFunc("{\"funname\":\"openCustomerService\",\"args\":\"\"}"));
            assertTrue(logged("TaldaLiaSDK", "the channel has no extra method"));
            game.SdkCallFunc("{\"funname\":\"openFbEffectShow\",\"args\":\"\"}");
            assertTrue(logged("TaldaLiaSDK", "userExtraMethodEntrance 10:"));
        }
        finally
        {
            server.stop();
        }
    }

    @Test
    public void initFailsWithoutTheServer() throws Exception
    {
        GameHarness.launch(false);
        // No server is running here, so init is expected to log code 2 and never send
        // SdkInitFinish.
        GameHarness.waitFor("init answer", () -> logged("TaldaLiaSDK", "init result.code:2"));
        assertNull(unityValue("SdkInitFinish"));
    }

    @Test
    public void lifecycleReachesTheChannelSdk() throws Exception
    {
        GameHarness.launch(false);
        ActivityController<GameMainActivity> controller = GameHarness.controller;
        controller.pause();
        assertEquals("", unityValue("OnPause"));
        assertTrue(logged("MelreDorSDK", "onPause"));
        controller.resume();
        assertTrue(logged("MelreDorSDK", "onResume"));
        // Request code 7 and result 0 go to the game as "7|0" and are also passed to the channel
        // SDK.
        controller.get().onRequestPermissionsResult(7, new String[] {"android.permission.CAMERA"}, new int[] {0});
        assertEquals("7|0", unityValue("OnPermissionsReturn"));
        assertTrue(logged("MelreDorSDK", "onRequestPermissionsResult"));
    }
}
