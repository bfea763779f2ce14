/*
 * A mute toggle with two items, the agc_mute and agc_mute_off icons, tied to
 * pref_camera_sounds_key. init reads that value into selectedIndex and the checked state. It hides
 * the button with GONE when pref_mutebtn_show_key is non-zero. Any pick from the popup flips the
 * stored value between 0 and 1, whatever the index, before the base class handles the pick.
 */
package curry.Button;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;

import com.Utils.Pref;
import com.lanlaren.widget.OptionButton;

import java.util.ArrayList;
import java.util.Arrays;

public class muteButton  extends OptionButton  {
    public muteButton(Context context) {
        super(context);
        this.init(context);
    }

    public muteButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }
    public muteButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(context);
    }

    public muteButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.init(context);
    }
    @Override
    public void init(Context context) {
        iconPadding=11;
        this.items = new ArrayList(Arrays.asList(new OptionButtonItem[]{new OptionButtonItem("agc_mute", "Disable", 0), new OptionButtonItem("agc_mute_off", "JumpCxk", 1)}));
        this.selectedIndex = Pref.MenuValue("pref_camera_sounds_key");
        this.setChecked(this.selectedIndex > 0);
        if(Pref.MenuValue("pref_mutebtn_show_key")!=0){
            setVisibility(View.GONE);
        }
        super.init(context);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        super.onCheckedChanged(compoundButton, isChecked);
    }

    @Override
    public void onClickPopItem(int index) {
        doMuteChecked();
        super.onClickPopItem(index);
    }
    private void doMuteChecked() {
        // Any non-zero stored value counts as on and flips to 0: 0 becomes 1, and 1 or 2 becomes
        // 0.
        int value = Pref.MenuValue("pref_camera_sounds_key") == 0 ? 1 : 0;
        Pref.setMenuValue("pref_camera_sounds_key", value);
        // selectedIndex and the checked state take the newly stored value straight away, so the
        // button matches Pref without reading it again.
        this.selectedIndex = value;
        this.setChecked(value != 0);
    }
}
