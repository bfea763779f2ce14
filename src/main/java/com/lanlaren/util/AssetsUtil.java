package com.lanlaren.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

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
        try (InputStream in = context.getAssets().open(assetPath);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        } catch (IOException e) {
            throw new IllegalArgumentException("No asset " + assetPath, e);
        }
        return file;
    }
}
