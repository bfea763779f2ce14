/*
 * Checks where Log and Toast output lands: the FloatManager overlay's lines, the app's log/agc.log
 * file, and Logcat under the tag AGC, at a level taken from the first argument. read loads a file
 * from that log folder and is reused by the report tests.
 */
package com.lanlaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.lanlaren.fw.FloatManager;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LogTest {
    static String read(String name) throws Exception {
        // Reads the whole file in the default charset; a file that was never written makes it
        // throw.
        return new String(Files.readAllBytes(new File(RuntimeEnvironment.getApplication().getFilesDir(), "log/" + name).toPath()));
    }

    @Test
    public void aLineReachesOverlayFileAndLogcat() throws Exception {
        // Arguments are joined with a space: the overlay gets "d: iso 100", the file gets " d iso
        // 100", and Logcat gets "iso 100" at DEBUG.
        Log.d("iso", 100);
        Log.log("x", "hi");

        List<String> lines = FloatManager.getInstance().getLines();
        assertEquals("x: hi", lines.get(lines.size() - 1));
        assertTrue(lines.contains("d: iso 100"));
        assertTrue(read("agc.log").contains(" d iso 100\n"));
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("AGC");
        assertEquals("iso 100", logs.get(0).msg);
        assertEquals(android.util.Log.DEBUG, logs.get(0).type);
        assertEquals("x: hi", logs.get(1).msg);
        assertEquals(android.util.Log.INFO, logs.get(1).type);
    }

    @Test
    public void toastShowsTheMessageAndLogsItAtItsLevel() {
        Toast.show("e", "failed");
        // The main looper is idled before the toast is read, so work posted to it has run.
        ShadowLooper.idleMainLooper();

        assertEquals("failed", ShadowToast.getTextOfLatestToast());
        ShadowLog.LogItem item = ShadowLog.getLogsForTag("AGC").get(0);
        assertEquals(android.util.Log.ERROR, item.type);
        assertEquals("failed", item.msg);
    }

    @Test
    public void toStringPrintsArraysAndNulls() {
        // null prints as <null>, arrays print their elements, and arguments are separated by a
        // space.
        assertEquals("[1, 2] <null>", Log.toString(new int[]{1, 2}, null));
        assertEquals("[a, b]", Log.toString(new String[]{"a", "b"}));
    }
}
