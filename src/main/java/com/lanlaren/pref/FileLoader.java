package com.lanlaren.pref;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.provider.OpenableColumns;
import android.widget.Toast;

import com.Globals;
import com.lanlaren.Log;
import com.lanlaren.util.FileUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Click listener that lets the user pick files of the given extensions and copies them into the
 * folder. The settings activity hands the picker's result back through onActivityResult.
 */
public class FileLoader implements Preference.OnPreferenceClickListener, PreferenceManager.OnActivityResultListener {
    private final Preference preference;
    private final String title;
    private final File folder;
    private final String mimeType;
    private final String extensions;
    private int multipleCount = 1;

    /** extensions is a pipe-separated list such as "txt|gawb"; an empty mimeType picks any type. */
    public FileLoader(Preference preference, String title, File folder, String mimeType, String extensions) {
        this.preference = preference;
        this.title = title;
        this.folder = folder;
        this.mimeType = mimeType;
        this.extensions = extensions;
    }

    /** At most count files of one pick are copied. */
    public FileLoader withMultipleCount(int count) {
        this.multipleCount = count;
        return this;
    }

    /** The file names in the folder, sorted; empty when there are none. */
    public static String[] customFiles(File folder) {
        String[] files = FileUtil.getFolderFiles(folder.getPath());
        return files == null ? new String[0] : files;
    }

    /** The presets listed under name in the assets file custom.json; empty when there are none. */
    public static String[] customJson(String name) {
        try (InputStream in = Globals.getAppContext().getAssets().open("custom.json")) {
            JSONArray array = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).optJSONArray(name);
            String[] presets = new String[array == null ? 0 : array.length()];
            for (int i = 0; i < presets.length; i++) presets[i] = array.getString(i);
            return presets;
        } catch (Exception e) {
            Log.e("FileLoader", e);
            return new String[0];
        }
    }

    /** One request code per folder, so a listener made again for the same folder takes the result. */
    int requestCode() {
        return folder.getAbsolutePath().hashCode() & 0xffff;
    }

    @Override
    public boolean onPreferenceClick(Preference pref) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(mimeType.isEmpty() ? "*/*" : mimeType);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multipleCount > 1);
        ((Activity) preference.getContext()).startActivityForResult(Intent.createChooser(intent, title), requestCode());
        return true;
    }

    /** Copies the picked files whose extension is allowed; others are skipped. */
    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != requestCode()) return false;
        if (resultCode != Activity.RESULT_OK || data == null) return true;

        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }

        Context context = preference.getContext();
        folder.mkdirs();
        int copied = 0;
        for (int i = 0; i < uris.size() && i < multipleCount; i++) {
            String name = displayName(context, uris.get(i));
            if (!name.toLowerCase(Locale.ROOT).matches(".*\\.(" + extensions + ")")) continue;
            try {
                FileUtil.copy(context.getContentResolver().openInputStream(uris.get(i)), new File(folder, name));
                copied++;
            } catch (Exception e) {
                Log.e("FileLoader", e);
            }
        }
        Toast.makeText(context, title + ": " + copied, Toast.LENGTH_SHORT).show();
        return true;
    }

    /** The name the provider gives, else the last part of the Uri's path. */
    private static String displayName(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) return cursor.getString(0);
        } catch (Exception ignored) {
        }
        return new File(String.valueOf(uri.getLastPathSegment())).getName();
    }
}
