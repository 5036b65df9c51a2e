/*
 * Forwards both calls with the given context to the push SDK's PushManager singleton, through one
 * lazily made instance of its own.
 */
package com.obmelor.fswy;

import android.content.Context;

import com.igexin.sdk.PushManager;

/**
 * The game's access to the GeTui push service: registration at start and the client id the game
 * sends to its server.
 */
public class GeTuiManager
{
    private static GeTuiManager instance;

    public static GeTuiManager GetInstance()
    {
        if (instance == null)
        {
            instance = new GeTuiManager();
        }
        return instance;
    }

    public void initialize(Context context)
    {
        PushManager.getInstance().initialize(context);
    }

    public String getClientid(Context context)
    {
        return PushManager.getInstance().getClientid(context);
    }
}
