/*
 * Reads the brightness setting, falling back to 128, and sets one activity's window brightness
 * from an integer.
 */
package com.obmelor.fswy;

import android.app.Activity;
import android.provider.Settings;
import android.view.WindowManager;

/**
 * Screen brightness on the 0..255 scale of the system setting.
 */
public class BrightnessUtil
{
    // Used when the system has no brightness setting.
    private static final int DEFAULT_BRIGHTNESS = 128;

    public static int getScreenBrightness(Activity activity)
    {
        return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, DEFAULT_BRIGHTNESS);
    }

    // Only this activity's window changes; the system setting stays as it is.
    public static void setBrightness(Activity activity, int brightness)
    {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // The integer is divided as a float, so 128 gives about 0.502 rather than 0. A negative
        // value gives a negative screenBrightness, which Android reads as following the user's
        // preferred brightness.
        lp.screenBrightness = brightness / 255f;
        activity.getWindow().setAttributes(lp);
    }
}
