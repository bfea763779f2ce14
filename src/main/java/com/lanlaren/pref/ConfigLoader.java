package com.lanlaren.pref;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Xml;
import android.widget.Toast;

import com.Utils.Pref;
import com.lanlaren.Log;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Config files: all settings in the map format that SharedPreferences keeps on disk, in the
 * folder named by pref_xml_path_key under the storage root.
 */
public class ConfigLoader {
    /** The stored path is appended as it is, so it starts with a separator. */
    public static File configFolder() {
        return new File(Environment.getExternalStorageDirectory() + Pref.getStringValue("pref_xml_path_key"));
    }

    /** Writes every setting into the named file of the config folder; false when it fails. */
    public static boolean saveConfig(Context context, String name) {
        File file = new File(configFolder(), name);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            XmlSerializer xml = Xml.newSerializer();
            xml.setOutput(out, "UTF-8");
            xml.startDocument("UTF-8", true);
            xml.startTag(null, "map");
            for (Map.Entry<String, ?> entry : PreferenceManager.getDefaultSharedPreferences(context).getAll().entrySet()) {
                Object value = entry.getValue();
                if (value instanceof Set) {
                    xml.startTag(null, "set").attribute(null, "name", entry.getKey());
                    for (Object item : (Set<?>) value) xml.startTag(null, "string").text(item.toString()).endTag(null, "string");
                    xml.endTag(null, "set");
                } else if (value instanceof String) {
                    xml.startTag(null, "string").attribute(null, "name", entry.getKey()).text((String) value).endTag(null, "string");
                } else if (value != null) {
                    // Boolean, Integer, Long and Float are tagged with their type name.
                    String tag = value instanceof Integer ? "int" : value.getClass().getSimpleName().toLowerCase();
                    xml.startTag(null, tag).attribute(null, "name", entry.getKey()).attribute(null, "value", value.toString()).endTag(null, tag);
                }
            }
            xml.endTag(null, "map");
            xml.endDocument();
            return true;
        } catch (Exception e) {
            Log.e("ConfigLoader", e);
            return false;
        }
    }

    /**
     * Replaces all settings by those of the named file of the config folder. The settings stay as
     * they were when the file can't be read.
     */
    public static boolean importConfig(Context context, String name) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit().clear();
        try (InputStream in = new FileInputStream(new File(configFolder(), name))) {
            XmlPullParser xml = Xml.newPullParser();
            xml.setInput(in, "UTF-8");
            for (int event = xml.getEventType(); event != XmlPullParser.END_DOCUMENT; event = xml.next()) {
                if (event != XmlPullParser.START_TAG || xml.getDepth() != 2) continue;
                String key = xml.getAttributeValue(null, "name");
                String value = xml.getAttributeValue(null, "value");
                switch (xml.getName()) {
                    case "string": editor.putString(key, xml.nextText()); break;
                    case "boolean": editor.putBoolean(key, Boolean.parseBoolean(value)); break;
                    case "int": editor.putInt(key, Integer.parseInt(value)); break;
                    case "long": editor.putLong(key, Long.parseLong(value)); break;
                    case "float": editor.putFloat(key, Float.parseFloat(value)); break;
                    case "set":
                        Set<String> set = new HashSet<>();
                        while (xml.nextTag() == XmlPullParser.START_TAG) set.add(xml.nextText());
                        editor.putStringSet(key, set);
                        break;
                }
            }
        } catch (Exception e) {
            Log.e("ConfigLoader", e);
            Toast.makeText(context, "配置导入失败: " + name, Toast.LENGTH_SHORT).show();
            return false;
        }
        editor.commit();
        Toast.makeText(context, "配置已导入: " + name, Toast.LENGTH_SHORT).show();
        return true;
    }
}
