package com.lanlaren.menu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

/**
 * One round button of a SectorMenuButton: an icon or a text on a background colour.
 */
public class ButtonData {
    private boolean isIconButton;
    private Drawable icon;
    private int iconPaddingDp;
    private String text = "";
    private int backgroundColor = Color.GRAY;

    /** A button showing the drawable iconResId (none for 0), inset by iconPaddingDp. */
    public static ButtonData buildIconButton(Context context, int iconResId, int iconPaddingDp) {
        ButtonData data = new ButtonData();
        data.isIconButton = true;
        data.icon = iconResId == 0 ? null : context.getDrawable(iconResId);
        data.iconPaddingDp = iconPaddingDp;
        return data;
    }

    public boolean isIconButton() {
        return isIconButton;
    }

    /** false shows the text instead of the icon. */
    public void setIsIconButton(boolean isIconButton) {
        this.isIconButton = isIconButton;
    }

    public Drawable getIcon() {
        return icon;
    }

    public int getIconPaddingDp() {
        return iconPaddingDp;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColorId(Context context, int colorId) {
        backgroundColor = context.getColor(colorId);
    }
}
