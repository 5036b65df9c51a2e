/*
 * A plain holder the game fills before it calls InputDialogManager.Show. Show reads each value
 * once while building the field, so changing the setting afterwards does not affect a field that
 * is already shown.
 */
package com.obmelor.fswy.input;

/**
 * What the game asks of one input field: who asked (sent back with the text), where and how big
 * it is, its keyboard, its starting text and its background.
 */
public class InputDialogSetting
{
    /**
     * Sent back before the "|" in OnInputText, so the game knows which of its boxes the text is
     * for.
     */
    private int fromId;
    private int keyboardType;
    /**
     * x and y are window pixels; width is the field's width in pixels, and its height follows the
     * text.
     */
    private int x;
    private int y;
    private int fontSize;
    private int gravity;
    private int width;
    private String text;
    /**
     * Only 1 gives the white field; every other value gives the dark one.
     */
    private int bgcolor;

    public int getFromId()
    {
        return fromId;
    }

    public void setFromId(int fromId)
    {
        this.fromId = fromId;
    }

    public int getKeyboardType()
    {
        return keyboardType;
    }

    public void setKeyboardType(int keyboardType)
    {
        this.keyboardType = keyboardType;
    }

    public int getX()
    {
        return x;
    }

    public void setX(int x)
    {
        this.x = x;
    }

    public int getY()
    {
        return y;
    }

    public void setY(int y)
    {
        this.y = y;
    }

    public int getFontSize()
    {
        return fontSize;
    }

    public void setFontSize(int fontSize)
    {
        this.fontSize = fontSize;
    }

    public int getGravity()
    {
        return gravity;
    }

    public void setGravity(int gravity)
    {
        this.gravity = gravity;
    }

    public int getWidth()
    {
        return width;
    }

    public void setWidth(int width)
    {
        this.width = width;
    }

    public String getText()
    {
        return text;
    }

    public void setText(String text)
    {
        this.text = text;
    }

    public int getBgcolor()
    {
        return bgcolor;
    }

    public void setBgcolor(int bgcolor)
    {
        this.bgcolor = bgcolor;
    }
}
