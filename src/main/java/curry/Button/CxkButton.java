/*
 * A two-item option button (Disable and JumpCxk) whose selection and checked state come from the
 * pref_photo_cxk_key menu value. Every constructor runs init, which builds the items, reads the
 * stored index, decides visibility from two other show keys and then calls the base init. Picking
 * any item but Disable opens the camera settings screen on the custom lib section, and the pick
 * then goes on to the base class.
 */
package curry.Button;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;

import com.Utils.Pref;
import com.lanlaren.Res;
import com.lanlaren.widget.OptionButton;
import com.google.android.apps.camera.legacy.app.settings.CameraSettingsActivity;

import java.util.ArrayList;
import java.util.Arrays;

public class CxkButton  extends OptionButton  {
    public CxkButton(Context context) {
        super(context);
        this.init(context);
    }

    public CxkButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }

    public CxkButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(context);
    }

    public CxkButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.init(context);
    }

    @Override
    public void init(Context context) {
        this.items = new ArrayList(Arrays.asList(new OptionButtonItem[]{new OptionButtonItem("baseline_file_open_24", "Disable", 0), new OptionButtonItem("baseline_file_open_24", "JumpCxk", 1)}));
        // A stored value of 1 selects JumpCxk and checks the button, while 0 selects Disable and
        // leaves it unchecked.
        this.selectedIndex = Pref.MenuValue("pref_photo_cxk_key");
        this.setChecked(this.selectedIndex > 0);
        // The button shows only when both the quicklogo and the directlib show keys are 0.
        this.setVisibility(Pref.MenuValue("pref_lib_quicklogo_show_key") == 0 ? (Pref.MenuValue("pref_lib_directlib_show_key") == 0 ? View.VISIBLE : View.GONE) : View.GONE);
        // Items, selectedIndex and visibility are all set before the base init runs.
        super.init(context);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        super.onCheckedChanged(compoundButton, isChecked);
        // The checked state is taken again from selectedIndex after the base handling, so it
        // follows the stored selection and not the raw toggle that fired this event.
        this.setChecked(this.selectedIndex > 0);
    }

    @Override
    public void onClickPopItem(int index) {
                // Opens the settings screen unless Disable (0) was picked, then passes the item to
                // the base class.
                if (index > 0) startCxk();
                super.onClickPopItem(index);
    }
    /**
     * Starts the settings activity with the view's own context; the extras mark it as a first
     * screen, give a title from the custom_file_setting_title resource and name
     * custom_lib_setting_key as the screen to open.
     */
    private void startCxk() {
        Intent intent = new Intent(this.getContext(), CameraSettingsActivity.class);
        intent.putExtra("pref_screen_is_first", true);
        intent.putExtra("pref_screen_title", Res.getString("custom_file_setting_title"));
        intent.putExtra("pref_screen_extra", "custom_lib_setting_key");
        this.getContext().startActivity(intent);
    }
}
