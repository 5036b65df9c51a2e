package com.obmelor.fswy;

import static org.robolectric.Shadows.shadowOf;

import com.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start (README): Android starts the application and the launcher activity with the stand-in
 * server running; this plays the Unity game's part: it asks for the login screen once init has
 * answered, then prints the application proxy's hook logs and what the game received.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart
{
    @Test
    public void start() throws Exception
    {
        StandInServer server = GameHarness.startServer();
        try
        {
            GameMainActivity game = GameHarness.launch(false);
            GameHarness.waitFor("the init answer", () -> !ShadowLog.getLogsForTag("TaldaLiaSDK").stream()
                    .filter(item -> item.msg.startsWith("init result")).findAny().isEmpty());
            game.showLoginView();
            GameHarness.settle();
            ShadowLog.getLogsForTag("TaldaLiaSDK").stream().filter(item -> item.msg.startsWith("onProxy"))
                    .forEach(item -> System.out.println("application proxy: " + item.msg));
            for (String message : GameHarness.unity())
            {
                System.out.println("UnitySendMessage " + message);
            }
            System.out.println("started: " + shadowOf(game).getNextStartedActivity());
        }
        finally
        {
            server.stop();
        }
    }
}
