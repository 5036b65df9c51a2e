package com.unity3d.player;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.InputEvent;
import android.widget.FrameLayout;

/**
 * Stand-in for the Unity engine's player view: an empty view with the calls the game host makes.
 * UnitySendMessage logs what the game would receive.
 */
public class UnityPlayer extends FrameLayout
{
    private final Bundle settings = new Bundle();

    public UnityPlayer(Activity activity)
    {
        super(activity);
    }

    public static void UnitySendMessage(String obj, String method, String msg)
    {
        Log.i("Unity", "UnitySendMessage " + obj + "." + method + ": " + msg);
    }

    public Bundle getSettings()
    {
        return settings;
    }

    /**
     * Empty here, as are resume, quit, configurationChanged and windowFocusChanged, unlike Unity,
     * where these drive the running engine.
     */
    public void pause()
    {
    }

    public void resume()
    {
    }

    public void quit()
    {
    }

    public void configurationChanged(Configuration newConfig)
    {
    }

    public void windowFocusChanged(boolean hasFocus)
    {
    }

    public boolean injectEvent(InputEvent event)
    {
        return false;
    }
}
