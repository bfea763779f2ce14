// Stand-in for the host camera app's settings activity, which the project's preferences open
// with intents. It shows the screen named by the pref_screen_extra extra from the project's
// preference XML under the pref_screen_title title, calls the com.lanlaren.Preference hooks, and
// hands activity results back to the preference whose click listener started them.
package com.google.android.apps.camera.legacy.app.settings;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceGroup;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;

public class CameraSettingsActivity extends Activity {
    /** What updateSettingActivity answered: whether this is a first screen. */
    public boolean canModifyPreferences;
    public SettingsFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CharSequence title = getIntent().getCharSequenceExtra("pref_screen_title");
        if (title != null) setTitle(title);

        Bundle args = new Bundle();
        canModifyPreferences = com.lanlaren.Preference.updateSettingActivity(this, args);
        fragment = new SettingsFragment();
        fragment.setArguments(args);
        getFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        deliver(fragment.getPreferenceScreen(), requestCode, resultCode, data);
    }

    /** Offers the result to the click listeners that take results, until one takes it. */
    private static boolean deliver(PreferenceGroup group, int requestCode, int resultCode, Intent data) {
        for (int i = 0; i < group.getPreferenceCount(); i++) {
            Preference preference = group.getPreference(i);
            if (preference.getOnPreferenceClickListener() instanceof PreferenceManager.OnActivityResultListener
                    && ((PreferenceManager.OnActivityResultListener) preference.getOnPreferenceClickListener())
                    .onActivityResult(requestCode, resultCode, data)) return true;
            if (preference instanceof PreferenceGroup && deliver((PreferenceGroup) preference, requestCode, resultCode, data)) return true;
        }
        return false;
    }

    public static class SettingsFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(com.lanlaren.agc.R.xml.prefscreen_top);
            String extra = getActivity().getIntent().getStringExtra("pref_screen_extra");
            if (extra != null && findPreference(extra) instanceof PreferenceScreen)
                setPreferenceScreen((PreferenceScreen) findPreference(extra));
            com.lanlaren.Preference.updatePreference(this);
        }

        @Override
        public void onResume() {
            super.onResume();
            // Files imported or deleted elsewhere show up in the lists again.
            com.lanlaren.Preference.update(getPreferenceScreen());
            getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onPause() {
            getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
            super.onPause();
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // A cleared store reports a null key.
            if (key != null) com.lanlaren.Preference.onSharedPreferenceChanged(this, sharedPreferences, key);
        }
    }
}
