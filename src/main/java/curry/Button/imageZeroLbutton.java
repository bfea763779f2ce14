/*
 * A bottom-bar button for the left slot whose icon, visibility and click target follow
 * pref_btbarbtn_switch_position_key. The static helpers map that position (left, right, follow or
 * any other value) to the diy or the watermark icon, and to a show flag read from the hide key
 * that goes with that icon. init, onClickPopItem and the shot-mode handler each call the helpers
 * again and cache nothing. While attached to a window the button listens for shot_mode events on
 * the shared EventBus and, with autohide on, shows itself only in photo, portrait and long
 * exposure modes.
 */
package curry.Button;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;

import com.Utils.EventBus;
import com.Utils.Pref;
import com.lanlaren.Res;
import com.lanlaren.widget.OptionButton;
import com.google.android.apps.camera.legacy.app.settings.CameraSettingsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Observable;
import java.util.Observer;

public class imageZeroLbutton extends OptionButton implements Observer {
    public imageZeroLbutton(Context context) {
        super(context);
        this.init(context);
    }

    public imageZeroLbutton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }

    public imageZeroLbutton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(context);
    }

    public imageZeroLbutton(Context context, AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.init(context);
    }
    /**
     * The position "left" gives diy and "right" gives watermark. With "follow", a
     * pref_lens_btn_pos_key of 0 gives watermark and any other value gives diy, and an unknown
     * position falls back to diy. For every position this is the other icon from the one the right
     * button picks.
     */
    public static String getLeftBtnLogo() {
        String pos = Pref.getStringValue("pref_btbarbtn_switch_position_key");
        if (pos.equals("left")) {
            return "agc_btbarbtn_diy";
        }else if(pos.equals("right")) {
            return "agc_btbarbtn_watermark";
        }else if (pos.equals("follow")){
            if(Pref.MenuValue("pref_lens_btn_pos_key")==0){
                return "agc_btbarbtn_watermark";
            }else {
                return "agc_btbarbtn_diy";
            }
        }else{
            return "agc_btbarbtn_diy";
        }
    }
    /**
     * Returns 1 to show and 0 to hide. The lens hide key goes with the watermark icon and the diy
     * hide key with the diy icon. For example, "follow" with lens position 0 means watermark, so a
     * lens hide value of 2 gives 0. An unknown position always gives 1.
     */
    public static int getLeftBtnShow(){
        String pos = Pref.getStringValue("pref_btbarbtn_switch_position_key");
        int valdiy=Pref.MenuValue("pref_btbar_diybtn_hide_key");
        int vallens=Pref.MenuValue("pref_btbar_lensbtn_hide_key");
        if (pos.equals("left")) {
            return valdiy==0?1:0;
        }else if(pos.equals("right")) {
            return vallens==0?1:0;
        }else if (pos.equals("follow")){
            if(Pref.MenuValue("pref_lens_btn_pos_key")==0){
                return vallens==0?1:0;
            }else {
                return valdiy==0?1:0;
            }
        }else{
            return 1;
        }
    }
    @Override
    public void init(Context context) {
        iconPadding=7;
        this.items = new ArrayList(Arrays.asList(new OptionButtonItem[]{new OptionButtonItem(imageZeroLbutton.getLeftBtnLogo(), "Disable", 0), new OptionButtonItem(imageZeroLbutton.getLeftBtnLogo(), "JumpCxk", 1)}));
        this.selectedIndex = Pref.MenuValue("pref_photo_cxk_key");
        this.setChecked(this.selectedIndex > 0);
        // init can only hide the button here and never sets VISIBLE, so a flag of 1 leaves the
        // visibility it already had.
        if( imageZeroLbutton.getLeftBtnShow()==0){
            setVisibility(View.INVISIBLE);
        }
        super.init(context);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        super.onCheckedChanged(compoundButton, isChecked);
    }

    @Override
    public void onClickPopItem(int index) {
        // Whatever index is picked, a settings screen opens. It is the watermark screen by
        // default, or the patch list diy screen when the position now puts the diy icon in this
        // slot.
        String title="pref_watermark_title";
        String key="pref_watermark_key";
        if(imageZeroLbutton.getLeftBtnLogo().equals("agc_btbarbtn_diy")){
            title="pref_patchlistsettings_title";
            key="diy_setting_key";
        }
        startSetting(title,key);
        super.onClickPopItem(index);
    }
    private void startSetting(String titleKey, String screenKey) {
        Intent intent = new Intent(this.getContext(), CameraSettingsActivity.class);
        intent.putExtra("pref_screen_is_first", true);
        intent.putExtra("pref_screen_title", Res.getString(titleKey));
        intent.putExtra("pref_screen_extra", screenKey);
        this.getContext().startActivity(intent);
    }
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // This registration pairs with unregister in onDetachedFromWindow, which ties shot_mode
        // events to the time the view is attached.
        EventBus.getShared().register("shot_mode", this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getShared().unregister(this);
    }

    @Override
    public void update(Observable o, Object arg) {
        // With autohide at 0, events are ignored and the button keeps the visibility set by init
        // or by an earlier event.
        int value = Pref.MenuValue("pref_btbar_quickbtn_autohide_key");
        if (value == 0) {
            return;
        }
        doShowHide(o, arg);
    }

    /**
     * The button is hidden with INVISIBLE rather than GONE, so it keeps its space in the bar. A
     * String argument outside the three listed modes always hides it.
     */
    public void doShowHide(Observable o, Object arg) {
        if (arg instanceof String) {
            String mode = (String) arg;
            // Only these three modes show the button, and only while its hide key allows it.
            boolean shouldShow = (mode.equals("LONG_EXPOSURE") || mode.equals("PORTRAIT") || mode.equals("PHOTO"))
                    && imageZeroLbutton.getLeftBtnShow() == 1;
            this.setVisibility(shouldShow ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
