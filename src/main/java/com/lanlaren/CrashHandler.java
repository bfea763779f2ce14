package com.lanlaren;

import com.Globals;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes the log files under the app's "log" folder: every log line into agc.log, and named
 * reports into their own files.
 */
public class CrashHandler {
    public static File getLogFolder() {
        File folder = new File(Globals.getAppContext().getFilesDir(), "log");
        folder.mkdirs();
        return folder;
    }

    private static void write(String name, String text, boolean append) {
        try (FileWriter writer = new FileWriter(new File(getLogFolder(), name), append)) {
            writer.write(text);
        } catch (IOException e) {
            android.util.Log.e("CrashHandler", "can't write " + name, e);
        }
    }

    /** Appends one timestamped line to agc.log. */
    public static void writeLog(String level, String msg) {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        write("agc.log", time + " " + level + " " + msg + "\n", true);
    }

    /** Writes the text into the named report, replacing what it held. */
    public static void logWriteToFile(String name, String text) {
        write(name + ".log", text, false);
    }
}
