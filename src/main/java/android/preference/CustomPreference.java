/*
 * Turns a plain preference into an action row chosen by its "type" attribute. A click opens a file
 * import into the AWB, library, LUT or noise folder, or runs a configuration import or save. Each
 * import type gives FileLoader a dialog title, its folder and a "|"-separated extension list such
 * as "cube|png", with a multiple count of 10. The preference stores no value of its own, and its
 * change listener accepts every change.
 */
package android.preference;

import android.content.Context;
import android.util.AttributeSet;

import com.Globals;
import com.lanlaren.pref.ConfigImport;
import com.lanlaren.pref.ConfigSave;
import com.lanlaren.pref.FileLoader;

public class CustomPreference extends Preference implements Preference.OnPreferenceChangeListener, PreferenceUpdate {

    public String type = "";

    public CustomPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        String type = attrs.getAttributeValue(null, "type");
        this.type = type != null ? type : "";

        this.setOnPreferenceChangeListener(this);

        init(context);
    }

    void init(Context context) {
        switch (this.type) {
            case "lib":
                this.initCustomLib(context);
                break;
            case "lut":
                this.initCustomLut(context);
                break;
            case "awb":
                this.initCustomAwb(context);
                break;
            case "noise":
                this.initCustomNoise(context);
                break;
            case "xml_save":
                this.initXmlSave(context);
                break;
            case "xml_import":
                this.initXmlImport(context);
                break;
        }
    }

    void initCustomAwb(Context context) {
        setOnPreferenceClickListener(new FileLoader(this, "导入AWB数据", Globals.awbFolder, "", "txt|gawb").withMultipleCount(10));
    }

    void initCustomLib(Context context) {
        setOnPreferenceClickListener(new FileLoader(this, "导入库", Globals.libFolder, "", "so").withMultipleCount(10));
    }

    void initCustomLut(Context context) {
        setOnPreferenceClickListener(new FileLoader(this, "导入LUT数据", Globals.lutFolder, "", "cube|png").withMultipleCount(10));
    }

    void initCustomNoise(Context context) {
        setOnPreferenceClickListener(new FileLoader(this, "导入降噪模型", Globals.noiseFolder, "", "c").withMultipleCount(10));
    }

    void initXmlImport(Context context) {
        setOnPreferenceClickListener(new ConfigImport(this));
    }

    void initXmlSave(Context context) {
        // The summary must be declared as plain text; its "%1$s" is replaced by
        // Globals.GcamVersion.
        setSummary(((String) getSummary()).replace("%1$s", Globals.GcamVersion));
        setOnPreferenceClickListener(new ConfigSave(this));
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        return true;
    }

    @Override
    public void update() {
        // Each call attaches a fresh listener object. For xml_save, the already substituted
        // summary no longer contains "%1$s", so it stays the same.
        this.init(this.getContext());
    }
}
