package com.lanlaren.util;

import android.content.Context;

import java.io.File;
import java.io.IOException;

/**
 * The app's assets as files, for native code that reads a path.
 */
public class AssetsUtil {
    /**
     * Copies the asset out to the same path under the app's files/assets folder and returns that
     * file. A missing asset throws IllegalArgumentException.
     */
    public static File getAssetsFile(Context context, String assetPath) {
        File file = new File(new File(context.getFilesDir(), "assets"), assetPath);
        file.getParentFile().mkdirs();
        try {
            FileUtil.copy(context.getAssets().open(assetPath), file);
        } catch (IOException e) {
            throw new IllegalArgumentException("No asset " + assetPath, e);
        }
        return file;
    }
}
