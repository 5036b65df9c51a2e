package com.silanggame;

import android.app.Activity;

/**
 * Base of the ML account screens.
 */
public class MLBaseActivity extends Activity {
}
