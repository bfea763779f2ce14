/*
 * Robolectric tests of preference dialogs. LibraryPreference entries on the DIY screen store their
 * title, address, value and enabled flag under keys built from the preference key, show an
 * "address = value (parsed)" summary, and can be cleared or switched off. An EditTextPreference
 * shows its text as its summary, and a patch dialog's positive button reads "OK".
 */
package com.lanlaren.pref;

import static com.lanlaren.PreferenceScreensTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.preference.DialogPreference;
import android.preference.EditTextPreference;
import android.preference.LibraryPreference;
import android.preference.LibraryPreferenceCallBack;
import android.preference.PreferenceFragment;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.Utils.Pref;
import com.lanlaren.Res;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PreferenceDialogsTest {
    /**
     * Assumes the click opens an AlertDialog, which becomes the latest one.
     */
    private static AlertDialog show(PreferenceFragment f, String key) {
        f.findPreference(key).performClick(f.getPreferenceScreen());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Idles after the click so that work the listener posts has run before the asserts.
     */
    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Finds the field by its resource name through Res.getIdID.
     */
    private static EditText field(AlertDialog dialog, String name) {
        return dialog.findViewById(Res.getIdID(name));
    }

    @Test
    public void libraryEntryStoresClearsAndSwitches() {
        PreferenceFragment f = open("diy_setting_key", null, null).fragment;
        LibraryPreference lib = (LibraryPreference) f.findPreference("lib_1");
        // With nothing stored the summary is empty.
        assertEquals("", lib.getSummary().toString());

        AlertDialog dialog = show(f, "lib_1");
        field(dialog, "et_library_title").setText("Sharp");
        field(dialog, "et_library_address").setText("0x10");
        field(dialog, "et_library_value").setText("1.5");
        // the value read from the field follows what is typed
        assertEquals("(1.50000)", ((TextView) dialog.findViewById(Res.getIdID("et_library_extract_value"))).getText().toString());
        press(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals("Sharp", Pref.getStringValue("lib_1_title"));
        assertEquals("0x10", Pref.getStringValue("lib_1_address"));
        assertEquals("1.5", Pref.getStringValue("lib_1_value"));
        // Saving with an address sets the entry's enabled flag to "1".
        assertEquals("1", Pref.getStringValue("lib_1_enabled"));
        assertEquals("Sharp", lib.getTitle().toString());
        assertEquals("0x10 = 1.5 (1.50000)", lib.getSummary().toString());

        // the stored values come back on the next opening; a value without a number shows none
        Pref.setMenuValue("lib_2_address", "0x20");
        Pref.setMenuValue("lib_2_value", "on");
        f = open("diy_setting_key", null, null).fragment;
        assertEquals("Sharp", f.findPreference("lib_1").getTitle().toString());
        // "on" is no number, so the parenthesised part is empty and only the trailing space is
        // left.
        assertEquals("0x20 = on ", f.findPreference("lib_2").getSummary().toString());

        // an empty address disables the entry
        dialog = show(f, "lib_2");
        field(dialog, "et_library_address").setText("");
        press(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals("0", Pref.getStringValue("lib_2_enabled"));

        lib = (LibraryPreference) f.findPreference("lib_1");
        // Builds the row with a fresh parent and finds its switch by tag; it starts checked
        // because lib_1 was saved enabled.
        Switch toggle = (Switch) lib.getView(null, new FrameLayout(f.getActivity())).findViewWithTag("agc_library_switch");
        assertTrue(toggle.isChecked());
        // Unchecking stores "0" at once, with no dialog.
        toggle.setChecked(false);
        assertEquals("0", Pref.getStringValue("lib_1_enabled"));

        // The neutral button clears the stored fields, and the title falls back to "Library 1" for
        // key lib_1.
        press(show(f, "lib_1"), AlertDialog.BUTTON_NEUTRAL);
        assertEquals("", Pref.getStringValue("lib_1_title"));
        assertEquals("", Pref.getStringValue("lib_1_address"));
        assertEquals("0", Pref.getStringValue("lib_1_enabled"));
        assertEquals("Library 1", lib.getTitle().toString());
        assertEquals("", lib.getSummary().toString());

        // the call back shows what it is given and stores nothing
        new LibraryPreferenceCallBack(lib).onSubmit("Tone", "0x30", "2");
        assertEquals("Tone", lib.getTitle().toString());
        assertEquals("0x30 = 2 (2.00000)", lib.getSummary().toString());
        // The address stays empty from the clear.
        assertEquals("", Pref.getStringValue("lib_1_address"));

        // an entry built in code, with no title or summary, edits the same way
        lib = new LibraryPreference(f.getActivity());
        lib.setKey("lib_9");
        f.getPreferenceScreen().addPreference(lib);
        dialog = show(f, "lib_9");
        field(dialog, "et_library_address").setText("0x90");
        press(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals("0x90", Pref.getStringValue("lib_9_address"));
        // Saving with an address enables this entry too.
        assertEquals("1", Pref.getStringValue("lib_9_enabled"));
    }

    @Test
    public void editTextSummaryAndPatchDialog() {
        PreferenceFragment lens = open("agc_lens_default_key", "0", null).fragment;
        EditTextPreference title = (EditTextPreference) lens.findPreference("pref_lens_title_key_0");
        title.setText("Main");
        assertEquals("Main", title.getSummary().toString());
        assertEquals("Main", Pref.getStringValue("pref_lens_title_key_0"));

        PreferenceFragment profile = open("lib_group_default_key", "0", "2").fragment;
        profile.findPreference("lib_patch_key_p2_0").performClick(profile.getPreferenceScreen());
        // getDialog returns the dialog that performClick showed.
        AlertDialog dialog = (AlertDialog) ((DialogPreference) profile.findPreference("lib_patch_key_p2_0")).getDialog();
        assertEquals("OK", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    }
}
