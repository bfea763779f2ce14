package com.lanlaren.widget;

import android.content.Context;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;

import com.Globals;
import com.lanlaren.Res;

import java.util.ArrayList;
import java.util.List;

/**
 * The base of the option buttons: shows the icon of the selected item and opens the shared
 * OptionWindow with its items on click. Subclasses fill items and selectedIndex in init and
 * override the popup callbacks. The checked state is set by code only; a tap does not toggle it.
 */
public class OptionButton extends WatermarkButton implements CompoundButton.OnCheckedChangeListener,
        View.OnClickListener, OptionWindow.OnPopItemClickListener {
    protected List<OptionButtonItem> items = new ArrayList<>();
    /** The value (not the position) of the selected item. */
    protected int selectedIndex = 0;

    public OptionButton(Context context) {
        super(context);
        setUp();
    }

    public OptionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUp();
    }

    public OptionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setUp();
    }

    public OptionButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setUp();
    }

    private void setUp() {
        setOnCheckedChangeListener(this);
        setOnClickListener(this);
    }

    /** Called by the subclasses' constructors after they set items and selectedIndex. */
    public void init(Context context) {
        updateIcon();
    }

    /** Shows the icon of the item whose value is selectedIndex, else of the first item. */
    protected void updateIcon() {
        OptionButtonItem shown = items.isEmpty() ? null : items.get(0);
        for (OptionButtonItem item : items) {
            if (item.value == selectedIndex) shown = item;
        }
        int id = shown == null ? 0 : Res.getDrawableID(shown.icon);
        setIcon(id == 0 ? null : getContext().getDrawable(id));
    }

    @Override
    public void toggle() {
    }

    @Override
    public void onClick(View v) {
        OptionWindow.showUp(this, items, selectedIndex, this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        invalidate();
    }

    @Override
    public void onClickPopItem(int value) {
        selectedIndex = value;
        updateIcon();
    }

    @Override
    public void onLongClickPopItem(int value) {
    }

    @Override
    public void onDismiss() {
    }

    /** Closes the popup: the subclasses open a settings screen from it. */
    @Override
    public void onClickAccessoryButton() {
        OptionWindow.hide();
    }

    /** A short buzz for a tap on a popup item. */
    public static void vibrate(Context context) {
        Vibrator vibrator = context.getSystemService(Vibrator.class);
        if (vibrator != null) vibrator.vibrate(VibrationEffect.createOneShot(20, VibrationEffect.DEFAULT_AMPLITUDE));
    }

    /** One popup entry: a drawable name, a title and the value that a pick reports. */
    public static class OptionButtonItem {
        public String icon;
        public String title;
        public int value;

        public OptionButtonItem(String icon, String title, int value) {
            this.icon = icon;
            this.title = title;
            this.value = value;
        }

        /** titleId, when not -1, is a string resource that gives the title. */
        public OptionButtonItem(String icon, String title, int value, int titleId) {
            this(icon, titleId == -1 ? title : Globals.getAppContext().getString(titleId), value);
        }
    }
}
