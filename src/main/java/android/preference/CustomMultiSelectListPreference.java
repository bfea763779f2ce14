/*
 * Lists the files of one of four folders (AWB, library, LUT or noise model), chosen by the "type"
 * attribute, in a multi-select dialog whose positive button uses the "delete" string. On confirm,
 * onPreferenceChange routes the checked names to the matching handler. That handler removes each
 * file under the folder, passes the parent group to com.lanlaren.Preference.update and shows a
 * toast. update re-reads the folder so removed files leave the list.
 */
package android.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Toast;

import com.Globals;
import com.lanlaren.Res;
import com.lanlaren.pref.FileLoader;

import java.io.File;
import java.util.Set;

public class CustomMultiSelectListPreference extends MultiSelectListPreference
implements Preference.OnPreferenceChangeListener, PreferenceUpdate {

    public String type = "";
    CharSequence[] defaultEntries;
    CharSequence[] defaultEntryValues;

    public CustomMultiSelectListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Any other or missing type keeps the entries declared in XML and makes the change
        // listener do nothing.
        String type = attrs.getAttributeValue(null, "type");
        this.type = type != null ? type : "";

        this.defaultEntries = getEntries();
        this.defaultEntryValues = getEntryValues();

        this.setOnPreferenceChangeListener(this);

        this.setPositiveButtonText(Res.getString("delete"));

        init(context);
    }

    void init(Context context) {
        switch (type) {
            case "lib_delete":
                this.initCustomLibDelete(context);
                break;
            case "lut_delete":
                this.initCustomLutDelete(context);
                break;
            case "awb_delete":
                this.initCustomAwbDelete(context);
                break;
            case "ns_delete":
                this.initCustomNoiseDelete(context);
                break;
        }
    }

    void initCustomAwbDelete(Context context) {
        String[] files = FileLoader.customFiles(Globals.awbFolder);
        // File names serve as both labels and values, so each checked value can be joined directly
        // to the folder path when deleting.
        setEntries(files);
        setEntryValues(files);
    }

    void initCustomLibDelete(Context context) {
        String[] files = FileLoader.customFiles(Globals.libFolder);
        setEntries(files);
        setEntryValues(files);
    }

    void initCustomLutDelete(Context context) {
        String[] files = FileLoader.customFiles(Globals.lutFolder);
        setEntries(files);
        setEntryValues(files);
    }

    void initCustomNoiseDelete(Context context) {
        String[] files = FileLoader.customFiles(Globals.noiseFolder);
        setEntries(files);
        setEntryValues(files);
    }

    /**
     * newValue is the set of checked values, which are file names relative to the AWB folder. An
     * empty set deletes nothing and shows no toast. After deleting, the parent is passed to
     * com.lanlaren.Preference.update and a toast is shown.
     */
    @SuppressWarnings("unchecked")
    void onCustomAwbDelete(Preference preference, Object newValue) {
        Set<String> set = (Set<String>) newValue;
        if (!set.isEmpty()) {
            for (String item : set) {
                new File(Globals.awbFolder + "/" + item).delete();
            }

            com.lanlaren.Preference.update(getParent());
            Toast.makeText(Globals.getAppContext(), "AWB数据已删除", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same steps as the AWB handler, applied to the library folder; an empty set deletes nothing
     * and shows no toast.
     */
    @SuppressWarnings("unchecked")
    void onCustomLibDelete(Preference preference, Object newValue) {
        Set<String> set = (Set<String>) newValue;
        if (!set.isEmpty()) {
            for (String item : set) {
                new File(Globals.libFolder + "/" + item).delete();
            }

            // The refresh runs only after every checked file has been deleted, so it sees the
            // folder without them.
            com.lanlaren.Preference.update(getParent());
            Toast.makeText(Globals.getAppContext(), "库已删除", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same steps as the AWB handler, applied to the LUT folder.
     */
    @SuppressWarnings("unchecked")
    void onCustomLutDelete(Preference preference, Object newValue) {
        Set<String> set = (Set<String>) newValue;
        if (!set.isEmpty()) {
            for (String item : set) {
                new File(Globals.lutFolder + "/" + item).delete();
            }

            com.lanlaren.Preference.update(getParent());
            Toast.makeText(Globals.getAppContext(), "LUT数据已删除", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same steps as the AWB handler, applied to the noise model folder.
     */
    @SuppressWarnings("unchecked")
    void onCustomNoiseDelete(Preference preference, Object newValue) {
        Set<String> set = (Set<String>) newValue;
        if (!set.isEmpty()) {
            for (String item : set) {
                new File(Globals.noiseFolder + "/" + item).delete();
            }

            com.lanlaren.Preference.update(getParent());
            Toast.makeText(Globals.getAppContext(), "降噪模型已删除", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Always returns false, so the checked set is not kept and the next dialog starts with no
     * file checked.
     */
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        switch (this.type) {
            case "lib_delete":
                this.onCustomLibDelete(preference, newValue);
                break;
            case "lut_delete":
                this.onCustomLutDelete(preference, newValue);
                break;
            case "awb_delete":
                this.onCustomAwbDelete(preference, newValue);
                break;
            case "ns_delete":
                this.onCustomNoiseDelete(preference, newValue);
                break;
        }
        return false;
    }

    @Override
    public void update() {
        this.init(this.getContext());
    }
}
