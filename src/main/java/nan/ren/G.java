package nan.ren;

import android.preference.PreferenceFragment;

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
}
