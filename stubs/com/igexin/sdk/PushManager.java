package com.igexin.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for the GeTui push SDK's PushManager: initialize registers the device and issues a
 * client id, kept in the app's preferences so it stays the same across starts; getClientid
 * returns it (null before initialize).
 */
public class PushManager
{
    private static PushManager instance;

    private String clientid;

    public static synchronized PushManager getInstance()
    {
        if (instance == null)
        {
            instance = new PushManager();
        }
        return instance;
    }

    public void initialize(Context context)
    {
        SharedPreferences prefs = context.getSharedPreferences("getui_push", Context.MODE_PRIVATE);
        String id = prefs.getString("clientid", null);
        if (id == null)
        {
            // The id is made here at once, while the GeTui SDK gets its client id from its server
            // after registration.
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("clientid", id).apply();
        }
        clientid = id;
    }

    public String getClientid(Context context)
    {
        return clientid;
    }
}
