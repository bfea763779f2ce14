/*
 * A bottom-bar button for the right slot, built as the mirror of the left one: the same position
 * preference picks its icon, visibility and click target, with diy and watermark swapped. The
 * static helpers run again in init, on each popup pick and on each shot_mode event, so a
 * preference change shows at the next of these. While attached it listens on the shared EventBus,
 * and with autohide on it is visible only in photo, portrait and long exposure modes and only
 * while its hide key allows.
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

public class imageZeroRbutton extends OptionButton implements Observer {
    public imageZeroRbutton(Context context) {
        super(context);
        this.init(context);
    }

    public imageZeroRbutton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }

    public imageZeroRbutton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(context);
    }

    public imageZeroRbutton(Context context, AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.init(context);
    }
    /**
     * The position "right" gives diy and "left" gives watermark. With "follow", a lens position of
     * 0 gives diy and any other value gives watermark, and an unknown position falls back to
     * watermark. So with the default the left slot holds diy and this slot holds watermark.
     */
    public static String getRightBtnLogo() {
        String pos = Pref.getStringValue("pref_btbarbtn_switch_position_key");
        if (pos.equals("right")) {
            return "agc_btbarbtn_diy";
        }else if(pos.equals("left")) {
            return "agc_btbarbtn_watermark";
        }else if (pos.equals("follow")){
            if(Pref.MenuValue("pref_lens_btn_pos_key")==0){
                return "agc_btbarbtn_diy";
            }else {
                return "agc_btbarbtn_watermark";
            }
        }else{
            return "agc_btbarbtn_watermark";
        }
    }
    /**
     * Returns 1 to show or 0 to hide, from the diy hide key when this slot holds diy and from the
     * lens hide key when it holds watermark. For example, "right" with a diy hide value of 0 gives
     * 1. An unknown position gives 1 whatever the hide keys say.
     */
    public static int getRightBtnShow(){
        String pos = Pref.getStringValue("pref_btbarbtn_switch_position_key");
        int valdiy=Pref.MenuValue("pref_btbar_diybtn_hide_key");
        int vallens=Pref.MenuValue("pref_btbar_lensbtn_hide_key");
        if (pos.equals("right")) {
            return valdiy==0?1:0;
        }else if(pos.equals("left")) {
            return vallens==0?1:0;
        }else if (pos.equals("follow")){
            if(Pref.MenuValue("pref_lens_btn_pos_key")==0){
                return valdiy==0?1:0;
            }else {
                return vallens==0?1:0;
            }
        }else{
            return 1;
        }
    }
    @Override
    public void init(Context context) {
        iconPadding=7;
        this.items = new ArrayList(Arrays.asList(new OptionButtonItem[]{new OptionButtonItem(imageZeroRbutton.getRightBtnLogo(), "Disable", 0), new OptionButtonItem(imageZeroRbutton.getRightBtnLogo(), "JumpCxk", 1)}));
        this.selectedIndex = Pref.MenuValue("pref_photo_cxk_key");
        this.setChecked(this.selectedIndex > 0);
        // Only a 0 flag changes visibility in init; with 1 the existing visibility is kept.
        if( imageZeroRbutton.getRightBtnShow()==0){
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
        // This defaults to the diy screen, the opposite default from the left button, and switches
        // to the watermark screen when the current position puts the watermark icon here. The
        // popup index does not change which screen opens.
        String title="pref_patchlistsettings_title";
        String key="diy_setting_key";
        if(imageZeroRbutton.getRightBtnLogo().equals("agc_btbarbtn_watermark")){
            title="pref_watermark_title";
            key="pref_watermark_key";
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
        // Registered only while attached; onDetachedFromWindow removes this observer again.
        EventBus.getShared().register("shot_mode", this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getShared().unregister(this);
    }

    @Override
    public void update(Observable o, Object arg) {
        // An autohide value of 0 turns off all reaction to shot_mode, so the button keeps its
        // current visibility.
        int value = Pref.MenuValue("pref_btbar_quickbtn_autohide_key");
        if (value == 0) {
            return;
        }
        doShowHide(o, arg);
    }

    /**
     * The button is hidden with INVISIBLE, not GONE, so it still takes its space in the bar.
     */
    public void doShowHide(Observable o, Object arg) {
        if (arg instanceof String) {
            String mode = (String) arg;
            // Any other String mode, or the hide key, hides the button. Non-String event args leave
            // visibility unchanged.
            boolean shouldShow = (mode.equals("LONG_EXPOSURE") || mode.equals("PORTRAIT") || mode.equals("PHOTO"))
                    && imageZeroRbutton.getRightBtnShow() == 1;
            this.setVisibility(shouldShow ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
