package nan.ren;

import android.preference.PreferenceFragment;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.lanlaren.Res;
import com.velverex.ConfigRestore;

/**
 * Hooks that the settings screens and option windows call.
 */
public class G {
    /** Lets the restore entry of the shown screen restore the saved configuration. */
    public static void updatePreference(PreferenceFragment prefFragment) {
        android.preference.Preference restore = prefFragment.findPreference("pref_config_restore_key");
        if (restore != null) restore.setOnPreferenceClickListener(new ConfigRestore(prefFragment.getActivity()));
    }

    /** Shows the drawable of that name; a missing name clears the image. */
    public static void initIcon(ImageView iv, String icon) {
        iv.setImageResource(Res.getDrawableID(icon));
    }

    /** Filters the popup's touches: a touch outside it closes it. */
    public static void popWinFilter(final PopupWindow window) {
        window.setTouchInterceptor((v, event) -> {
            if (event.getAction() != MotionEvent.ACTION_OUTSIDE) return false;
            window.dismiss();
            return true;
        });
    }
}
