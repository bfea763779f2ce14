package com.lanlaren.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * File helpers for the imported files and config files.
 */
public class FileUtil {
    /** The names of the files in the folder, sorted; null when it is missing or unreadable. */
    public static String[] getFolderFiles(String path) {
        File[] files = new File(path).listFiles();
        if (files == null) return null;
        List<String> names = new ArrayList<>();
        for (File file : files) {
            if (file.isFile()) names.add(file.getName());
        }
        Collections.sort(names);
        return names.toArray(new String[0]);
    }

    /** Copies the stream into the file, replacing it, and closes the stream. */
    public static void copy(InputStream in, File file) throws IOException {
        try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) > 0) out.write(buffer, 0, n);
        }
    }
}
