/*
 * Checks the host jobs the game calls on the activity: input dialogs, the welcome dialog, the push
 * client id, screen brightness and installing a downloaded package after a permission answer. Each
 * test launches through GameHarness, makes a call and then runs idle before it inspects dialogs,
 * window attributes or started intents. Replies to the game are read back by message name with
 * GameHarness.unityValue.
 */
package com.obmelor.fswy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.obmelor.fswy.input.WellcomeDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class HostJobsTest
{
    private static void idle()
    {
        // Runs everything queued on the main looper, so any work a call posted to the main thread
        // has happened before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static EditText field(Dialog dialog)
    {
        // Assumes the EditText is the first child of the dialog's content view; any other layout
        // makes this cast fail.
        return (EditText) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void inputDialogSendsTextAndHides() throws Exception
    {
        GameMainActivity activity = GameHarness.launch(false);
        // The assertions below map the arguments: 3 returns as the id in "3|abc", 100 and 200
        // become the window's x and y, 24 is the text size, 300 is the width and "hi" is the
        // starting text.
        activity.ShowInputDialog(3, 0, 100, 200, 24, 0, 300, "hi");
        idle();
        Dialog dark = ShadowDialog.getLatestDialog();
        WindowManager.LayoutParams lp = dark.getWindow().getAttributes();
        assertEquals(100, lp.x);
        assertEquals(200, lp.y);
        assertEquals(300, lp.width);
        EditText text = field(dark);
        assertEquals("hi", text.getText().toString());
        assertEquals(24f, text.getTextSize(), 0.01f);
        assertEquals(Color.WHITE, text.getCurrentTextColor());
        text.setText("abc");
        text.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("3|abc", GameHarness.unityValue("OnInputText"));
        assertFalse(dark.isShowing());

        // The white variant swaps the colours: a white field background with black text, where the
        // dark one uses white text.
        activity.ShowInputDialogWhite(4, 0, 10, 20, 24, 1, 300, "");
        idle();
        Dialog white = ShadowDialog.getLatestDialog();
        assertEquals(Color.WHITE, ((ColorDrawable) field(white).getBackground()).getColor());
        assertEquals(Color.BLACK, field(white).getCurrentTextColor());
        activity.HideInputDialog();
        idle();
        assertFalse(white.isShowing());
    }

    @Test
    public void welcomeDialogPushIdAndBrightness() throws Exception
    {
        Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 250);
        GameMainActivity activity = GameHarness.launch(false);
        activity.ShowWellcomeDialog();
        idle();
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first instanceof WellcomeDialog && first.isShowing());
        activity.HideWellcomeDialog();
        idle();
        assertFalse(first.isShowing());
        activity.ShowWellcomeDialog();
        idle();
        // Once hidden, the dialog is not shown again; the next show must build a new
        // WellcomeDialog.
        assertNotSame(first, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        String id = activity.GetGeTuiClientid();
        assertFalse(id.isEmpty());
        assertEquals(id, activity.GetGeTuiClientid());

        activity.SetLight(30);
        idle();
        // SetLight takes a level on a 0 to 255 scale, so 30 becomes 30/255, about 0.118, in
        // screenBrightness.
        assertEquals(30 / 255f, activity.getWindow().getAttributes().screenBrightness, 0.0001f);
        activity.ResetLight();
        idle();
        // After ResetLight the test expects 200/255, about 0.784, regardless of the 250 written to
        // settings before launch.
        assertEquals(200 / 255f, activity.getWindow().getAttributes().screenBrightness, 0.0001f);
    }

    @Test
    public void downloadedApkInstallsAfterPermissionAnswer() throws Exception
    {
        GameMainActivity activity = GameHarness.launch(false);
        File apk = new File(activity.getExternalFilesDir(null), "update.apk");
        try (FileOutputStream out = new FileOutputStream(apk))
        {
            out.write(new byte[] {'P', 'K'});
        }
        activity.RunDownloadApk(apk.getPath());
        idle();
        // 820 is the request code of the install permission request, and it comes back to the game
        // in the "code|result" reply.
        assertEquals(820, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Robolectric records the permission request as a started activity with this action, and
        // getNextStartedActivity removes it, so the null check after the denial sees an empty
        // queue.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());

        // denied: the game hears it and is not asked again
        activity.onRequestPermissionsResult(820, new String[] {Manifest.permission.REQUEST_INSTALL_PACKAGES}, new int[] {-1});
        idle();
        assertEquals("820|-1", GameHarness.unityValue("OnPermissionsReturn"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The permission is granted in the shadow application and also answered with 0,
        // PERMISSION_GRANTED; only then must an install intent follow.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.REQUEST_INSTALL_PACKAGES);
        activity.onRequestPermissionsResult(820, new String[] {Manifest.permission.REQUEST_INSTALL_PACKAGES}, new int[] {0});
        idle();
        assertEquals("820|0", GameHarness.unityValue("OnPermissionsReturn"));
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The file from getExternalFilesDir shows up in a FileProvider content URI under the
        // external_files segment, with its name kept.
        assertEquals("content://com.veltenor.slmhfy.syvador.fileprovider/external_files/update.apk", install.getData().toString());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }
}
