/*
 * Keeps at most one input dialog open. Show first closes any current dialog through Hide, then
 * builds an EditText from the setting, places its window over the game and records it as the
 * current dialog. Finishing the field sends the text to the Unity object SdkGameObject and closes
 * the dialog. Show, Hide and the editor callback all touch the dialog field and build views, so
 * they must run on the UI thread, as Android views require.
 */
package com.obmelor.fswy.input;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.unity3d.player.UnityPlayer;

/**
 * Shows one text field over the game where the game draws its input box. When the player finishes
 * (the keyboard's done key or enter) the game gets OnInputText "fromId|text" and the field closes.
 */
public class InputDialogManager
{
    private static InputDialogManager instance;

    /**
     * The dialog now showing, or null; both Hide and the done handler clear it.
     */
    private Dialog dialog;

    public static InputDialogManager GetInstance()
    {
        if (instance == null)
        {
            instance = new InputDialogManager();
        }
        return instance;
    }

    public void Show(Activity activity, InputDialogSetting setting)
    {
        Hide();
        // Captured now, so the text is sent with the id this dialog was opened for.
        final int fromId = setting.getFromId();
        final Dialog shown = new Dialog(activity);
        shown.requestWindowFeature(Window.FEATURE_NO_TITLE);

        EditText editText = new EditText(activity);
        editText.setSingleLine(true);
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        editText.setInputType(inputType(setting.getKeyboardType()));
        // The font size is used in raw pixels, as the game gives it, with no density scaling.
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, setting.getFontSize());
        // Alignment: 0 left, 1 centre, 2 right; anything else is left.
        switch (setting.getGravity())
        {
            case 1:
                editText.setGravity(Gravity.CENTER);
                break;
            case 2:
                editText.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                break;
            default:
                editText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                break;
        }
        // Background: 0 dark with white text, 1 white with black text.
        if (setting.getBgcolor() == 1)
        {
            editText.setBackground(new ColorDrawable(Color.WHITE));
            editText.setTextColor(Color.BLACK);
        }
        else
        {
            editText.setBackground(new ColorDrawable(Color.rgb(0x20, 0x20, 0x20)));
            editText.setTextColor(Color.WHITE);
        }
        // A null text leaves the field empty.
        editText.setText(setting.getText());
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                // Either the keyboard's done action or a hardware enter press counts; the key-up
                // of enter is ignored, so one press sends only once.
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN))
                {
                    // For example, fromId 3 with the text "abc" sends "3|abc". Only the first "|"
                    // separates the id, since the text may contain more of them.
                    UnityPlayer.UnitySendMessage("SdkGameObject", "OnInputText", fromId + "|" + v.getText());
                    // The field is cleared only if this dialog is still the current one, so a
                    // dialog that has been replaced cannot wipe out the newer one.
                    if (dialog == shown)
                    {
                        dialog = null;
                    }
                    shown.dismiss();
                    // Returning true consumes the action, so the keyboard does not also handle it.
                    return true;
                }
                return false;
            }
        });
        shown.setContentView(editText);

        // The window is just the field, at the game's x, y (from the top left) and width.
        Window window = shown.getWindow();
        // A transparent window with no dimming shows only the field, with the game visible around
        // it.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // The keyboard opens with the dialog, without the player having to tap the field.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Without LEFT and TOP gravity the window would be centred, and x and y would be read as
        // offsets from the centre.
        lp.gravity = Gravity.LEFT | Gravity.TOP;
        lp.x = setting.getX();
        lp.y = setting.getY();
        lp.width = setting.getWidth();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        // Recorded before show, so a Hide called from here on closes this dialog.
        dialog = shown;
        shown.show();
    }

    public void Hide()
    {
        if (dialog != null)
        {
            dialog.dismiss();
            dialog = null;
        }
    }

    // The keyboard type is Unity's TouchScreenKeyboardType: 4 number pad, 5 phone pad, 7 e-mail;
    // the others plain text.
    private static int inputType(int keyboardType)
    {
        switch (keyboardType)
        {
            case 4:
                return InputType.TYPE_CLASS_NUMBER;
            case 5:
                return InputType.TYPE_CLASS_PHONE;
            case 7:
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
            default:
                return InputType.TYPE_CLASS_TEXT;
        }
    }
}
