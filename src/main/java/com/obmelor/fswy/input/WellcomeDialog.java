/*
 * Builds a dialog whose whole content is one ImageView made in code, themed full screen with no
 * title bar. Nothing in the dialog dismisses it, so the code that shows it must also hide it.
 */
package com.obmelor.fswy.input;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ImageView;

import com.veltenor.slmhfy.syvador.R;

/**
 * The welcome screen: the splash image over the whole screen until the game hides it.
 */
public class WellcomeDialog extends Dialog
{
    public WellcomeDialog(Activity activity)
    {
        super(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
        ImageView splash = new ImageView(activity);
        // CENTER_CROP fills the screen and keeps the image's proportions, cutting off whatever
        // overflows instead of leaving bars.
        splash.setScaleType(ImageView.ScaleType.CENTER_CROP);
        splash.setImageResource(R.drawable.unity_static_splash);
        setContentView(splash);
    }
}
