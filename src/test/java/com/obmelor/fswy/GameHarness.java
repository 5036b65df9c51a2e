/*
 * Static helpers shared by the Robolectric tests. A test starts the server, launches the game,
 * which clears the SDK singletons and builds GameMainActivity, and then logs in through the Login
 * screen. Background work is awaited by pumping the main looper until a condition holds. What the
 * game sent to Unity is read back from the Unity log tag.
 */
package com.obmelor.fswy;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.standin.StandInServer;
import com.syvador.account.Login;
import com.veltenor.slmhfy.syvador.R;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Test helper: the stand-in server, the game started as Android starts it, waiting on the
 * main looper, and what Unity received.
 */
public final class GameHarness
{
    /**
     * Each listed class needs a static field named instance, which launch sets to null so
     * getInstance builds a new object per test. A singleton left off this list keeps its state
     * from the previous test.
     */
    private static final String[] SINGLETONS = {
            "com.taldalia.sdk.TaldaLiaSDK", "com.taldalia.sdk.plugin.TaldaLiaUser",
            "com.taldalia.sdk.plugin.TaldaLiaPay", "com.taldalia.sdk.platform.TaldaLiaPlatform",
            "com.taldalia.sdk.ManLingSDK", "com.melredor.MelreDorSDK", "com.melredor.MelreDorUser",
            "com.melredor.MelreDorPay", "com.melredor.sdk.MLSDK",
            "com.obmelor.fswy.input.InputDialogManager", "com.obmelor.fswy.GeTuiManager"};

    /** The last launched game activity's controller (never destroy it: onDestroy ends the process). */
    public static ActivityController<GameMainActivity> controller;

    private GameHarness()
    {
    }

    /** Starts a fresh stand-in server on the configured port. */
    public static StandInServer startServer() throws Exception
    {
        StandInServer server = new StandInServer(StandInServer.configuredPort());
        server.start();
        return server;
    }

    /**
     * Forgets the singletons of an earlier test (Robolectric keeps static state), starts the
     * launcher activity and waits for the init answer when the server runs.
     */
    public static GameMainActivity launch(boolean waitForInit) throws Exception
    {
        for (String name : SINGLETONS)
        {
            // getDeclaredField throws when a listed class has no instance field, which fails
            // launch.
            Field field = Class.forName(name).getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
        // setup takes the activity through create, start and resume.
        controller = Robolectric.buildActivity(GameMainActivity.class).setup();
        GameMainActivity activity = controller.get();
        if (waitForInit)
        {
            waitFor("SdkInitFinish", () -> unityGot("SdkInitFinish"));
        }
        return activity;
    }

    /**
     * Logs in as the player would: showLoginView, then account and password typed on the Login
     * screen and its login button tapped; waits for Unity's OnloginOnFinish.
     */
    public static void login(GameMainActivity game, String account, String password) throws Exception
    {
        // Counting messages first means only a login that finishes after this call ends the wait,
        // even if an earlier one is still in the log.
        int before = unity().size();
        game.showLoginView();
        // The started activity is awaited before it is taken, since the start may be posted
        // instead of immediate.
        GameHarness.waitFor("Login started", () -> shadowOf(game).peekNextStartedActivity() != null);
        tapLogin(Robolectric.buildActivity(Login.class, shadowOf(game).getNextStartedActivity()).setup().get(), account, password);
        waitFor("OnloginOnFinish", () -> unity().subList(before, unity().size()).stream()
                .anyMatch(m -> m.startsWith("SdkGameObject.OnloginOnFinish")));
    }

    /** Types account and password on the Login screen and taps its login button. */
    public static void tapLogin(Login login, String account, String password)
    {
        ((EditText) login.findViewById(R.id.edt_general_name)).setText(account);
        ((EditText) login.findViewById(R.id.edt_psw)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
    }

    /** Runs the main looper until cond holds, failing after ten seconds. */
    public static void waitFor(String what, BooleanSupplier cond) throws InterruptedException
    {
        // The deadline is ten seconds. Between checks the loop sleeps 20 ms so background threads
        // can post work for the next idle.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end)
        {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean())
            {
                return;
            }
            Thread.sleep(20);
        }
        assertTrue("timed out waiting for " + what, false);
    }

    /** Lets background requests finish and the main looper run what they posted. */
    public static void settle() throws InterruptedException
    {
        // 25 rounds of 20 ms give about half a second. It is used where nothing can be awaited,
        // such as showing that no event arrives.
        for (int i = 0; i < 25; i++)
        {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Every message Unity received so far, as "SdkGameObject.Method: value". */
    public static List<String> unity()
    {
        List<String> messages = new ArrayList<String>();
        // The list is rebuilt from the log on every call, so ShadowLog.clear empties it as well.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity"))
        {
            if (item.msg.startsWith("UnitySendMessage "))
            {
                messages.add(item.msg.substring("UnitySendMessage ".length()));
            }
        }
        return messages;
    }

    /** The value of the last message to method, or null. */
    public static String unityValue(String method)
    {
        String value = null;
        for (String message : unity())
        {
            // Later matches overwrite earlier ones, so the last message wins; after two logins the
            // second login's value is returned.
            if (message.startsWith("SdkGameObject." + method + ": "))
            {
                value = message.substring(("SdkGameObject." + method + ": ").length());
            }
        }
        return value;
    }

    public static boolean unityGot(String method)
    {
        // True once any message reached method, even one with an empty value.
        return unityValue(method) != null;
    }
}
