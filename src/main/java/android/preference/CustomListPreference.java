/*
 * Builds a list preference from the choices declared in XML plus file names found in a folder,
 * picked by a "type" attribute. For "awb", AgcUtil.concat joins the folder files, then the
 * declared entries, then the names from FileLoader.customJson("awb"). The other types put the
 * folder files after the declared entries. Choosing an "xml" entry imports that file as
 * configuration instead of storing the choice. update re-runs the same fill so the list can be
 * refreshed after files change.
 */
package android.preference;

import android.content.Context;
import android.os.Environment;
import android.util.AttributeSet;

import com.Globals;
import com.Utils.Pref;
import com.lanlaren.pref.ConfigLoader;
import com.lanlaren.pref.FileLoader;
import com.lanlaren.util.AgcUtil;

import java.io.File;

public class CustomListPreference extends ListPreference implements Preference.OnPreferenceChangeListener, PreferenceUpdate {
    public String type = "";
    /**
     * These are the declared XML entries, captured before any filling, so each refill starts from
     * them rather than from the previous result.
     */
    CharSequence[] defaultEntries;
    CharSequence[] defaultEntryValues;

    public CustomListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A null namespace matches the attribute by its plain name. A missing attribute leaves
        // type empty, which matches no case and keeps only the declared entries.
        String type = attrs.getAttributeValue(null, "type");
        this.type = type != null ? type : "";

        this.defaultEntries = getEntries();
        this.defaultEntryValues = getEntryValues();

        this.setOnPreferenceChangeListener(this);

        init(context);
    }

    void init(Context context) {
        switch (type) {
            case "lib":
                this.initCustomLib(context);
                break;
            case "lut":
                this.initCustomLut(context);
                break;
            case "awb":
                this.initCustomAwb(context);
                break;
            case "xml":
                this.initCustomXml(context);
                break;
        }
    }

    void initCustomAwb(Context context) {
        String[] pre = FileLoader.customJson("awb");
        String[] files = FileLoader.customFiles(Globals.awbFolder);
        setEntries(AgcUtil.concat(files, AgcUtil.concat(this.defaultEntries, pre)));
        setEntryValues(AgcUtil.concat(files, AgcUtil.concat(this.defaultEntryValues, pre)));
    }

    void initCustomLib(Context context) {
        String[] files = FileLoader.customFiles(Globals.libFolder);
        setEntries(AgcUtil.concat(this.defaultEntries, files));
        setEntryValues(AgcUtil.concat(this.defaultEntryValues, files));
    }

    void initCustomLut(Context context) {
        String[] files = FileLoader.customFiles(Globals.lutFolder);
        setEntries(AgcUtil.concat(this.defaultEntries, files));
        setEntryValues(AgcUtil.concat(this.defaultEntryValues, files));
    }

    void initCustomXml(Context context) {
        String documentPath = Pref.getStringValue("pref_xml_path_key");
        // The stored path is appended as text to the external storage root, so it needs a leading
        // separator: "/configs" becomes the root followed by "/configs".
        String[] files = FileLoader.customFiles(new File(Environment.getExternalStorageDirectory() +  documentPath));
        setEntries(AgcUtil.concat(this.defaultEntries, files));
        setEntryValues(AgcUtil.concat(this.defaultEntryValues, files));
    }



    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        switch (this.type) {
            case "xml":
                ConfigLoader.importConfig(getContext(), newValue.toString());
                // Returning false leaves the stored value unchanged, so picking an entry only
                // triggers the import.
                return false;
        }
        return true;
    }

    @Override
    public void update() {
        this.init(this.getContext());
    }
}
