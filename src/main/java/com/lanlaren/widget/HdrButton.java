/*
 * Offers a two-entry option button that turns a saved hdrnet preference off or on and then calls
 * Globals.onRestart. Its checked state follows the selected entry, and while attached it listens
 * on the shared event bus for shot-mode names, showing itself only in the modes it supports.
 */
package com.lanlaren.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import com.Globals;
import com.Utils.EventBus;
import com.Utils.Pref;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Observable;
import java.util.Observer;

public class HdrButton extends OptionButton implements Observer {
    public HdrButton(Context context) {
        super(context);
        init(context);
    }

    public HdrButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HdrButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public HdrButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    @Override
    public void init(Context context) {
        iconPadding = 6;
        items = new ArrayList<OptionButtonItem>(Arrays.asList(
                new OptionButtonItem("agc_hdrnet_off", "Disable", 0,-1),
                new OptionButtonItem("agc_hdrnet", "Hdrnet", 1)
        ));
        // A stored true selects the second entry; these fields are filled before super.init is
        // called so they are already in place when it runs.
        selectedIndex = Pref.getBooleanValue("pref_hdrnet_key", false)? 1 : 0;
        this.setChecked(selectedIndex > 0);
        super.init(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getShared().register("shot_mode", this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        super.onCheckedChanged(buttonView, isChecked);
        // Forces the checked state back to match the selected entry, so toggling the button itself
        // cannot change it; only a popup choice can.
        this.setChecked(selectedIndex > 0);
    }

    @Override
    public void onClickPopItem(int value) {
        super.onClickPopItem(value);
        Pref.setMenuValue("pref_hdrnet_key", value > 0 ? 1 : 0);
        Globals.onRestart();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getShared().unregister(this);
    }

    @Override
    public void update(Observable o, Object arg) {
        if(arg instanceof String) {
            String str = (String)arg;
            int show = (str.equals("LONG_EXPOSURE") || str.equals("PORTRAIT") || str.equals("PHOTO")) ? 1 : 0;
            // INVISIBLE rather than GONE keeps the button's space in the layout; any other mode
            // string hides it, and non-string events are ignored.
            this.setVisibility(show == 0 ? INVISIBLE : VISIBLE);
        }
    }
}
