/*
 * Checks the pipeline that PostProcessTask and PostProcessTaskAlt run on a main-looper Handler: an
 * optional HDR wait, then medianFilter, an optional watermark and imageProcessing. ShadowAgc
 * records each native call as a list whose first element is the method name, so the tests assert
 * on call order and arguments. setUp writes a small JPEG with lens EXIF and sets a fixed maker and
 * model, which feed the watermark text.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceFragment;

import agc.ShadowAgc;

import com.Utils.Pref;
import com.lanlaren.PreferenceScreensTest;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class PostProcessTaskTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private String photo;
    /**
     * Bound to the main looper, which every test idles after run() before it checks the recorded
     * calls.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Before
    public void setUp() throws Exception {
        File file = folder.newFile("photo.jpg");
        // A 64×48 image gives the task a real, readable JPEG to hold the EXIF tags set below.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", file);
        ExifInterface exif = new ExifInterface(file.getPath());
        exif.setAttribute("FocalLengthIn35mmFilm", "26");
        exif.setAttribute("FNumber", "1.8");
        exif.setAttribute("ExposureTime", "0.01");
        exif.setAttribute("ISOSpeedRatings", "200");
        exif.saveAttributes();
        photo = file.getPath();
        // Maker and model joined by a space give the watermark's device text, "Acme One".
        ShadowBuild.setManufacturer("Acme");
        ShadowBuild.setModel("One");
    }

    /**
     * Entries accumulate in call order across a whole test, so each later run in the same test
     * uses higher indexes.
     */
    private static List<Object> call(int index) {
        return ShadowAgc.imageCalls.get(index);
    }

    @Test
    public void waitsForHdrThenFiltersWatermarksAndProcesses() {
        Pref.setMenuValue("pref_photo_watermark_key", 1);
        Pref.setMenuValue("pref_watermark_logo_key", 3);
        // While sHdr_process is 1 the task keeps waiting, so 300 ms of looper time pass without a
        // call being recorded.
        AGC.sHdr_process = 1;
        new PostProcessTask(handler, photo, 2, true, 3, 4, 5).run();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(ShadowAgc.imageCalls.isEmpty());

        AGC.sHdr_process = 0;
        // Once the flag is cleared, another 100 ms is enough for the task to go ahead.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(Arrays.asList("medianFilter", photo, 2, true, 3, 4, 5), call(0));
        List<Object> watermark = call(1);
        // The lens text comes from the EXIF written in setUp: focal length 26 gives 26mm, FNumber
        // 1.8 gives f/1.8, ExposureTime 0.01 gives 1/100, and ISO 200 gives ISO200.
        assertEquals(Arrays.asList("drawWaterMark", photo, "Acme One", "26mm f/1.8 1/100 ISO200"), watermark.subList(0, 4));
        // In PostProcessTask, logo choice 3 gives the Leica image.
        assertTrue(((String) watermark.get(4)).endsWith("logo/leica.png"));
        assertTrue(new File((String) watermark.get(4)).isFile()); // copied out of the assets
        assertEquals(Arrays.asList("imageProcessing", photo), call(2));
    }

    @Test
    public void altOrderTitleAndTimeWatermark() {
        Pref.setMenuValue("pref_photo_watermark_key", 1);
        Pref.setMenuValue("pref_watermark_logo_key", 3);
        // A custom title replaces the maker and model as the watermark's third argument.
        Pref.setMenuValue("pref_watermark_title_key", "Mine");
        new PostProcessTaskAlt(handler, photo, 0, false, 0, 0, 0).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Mine", call(1).get(2));
        // In PostProcessTaskAlt, the same logo choice 3 gives the Huawei image.
        assertTrue(((String) call(1).get(4)).endsWith("logo/huawei.png"));

        Pref.setMenuValue("pref_watermark_type_key", 1);
        new PostProcessTask(handler, photo, 0, false, 0, 0, 0).run();
        shadowOf(Looper.getMainLooper()).idle();
        // The first run recorded three calls (0 to 2), so this run's medianFilter is call 3 and
        // its watermark is call 4, and type 1 switches it to the time watermark.
        assertEquals("drawTimeWaterMark", call(4).get(0));
        // For the time watermark, argument 2 is the path to the font file.
        assertTrue(((String) call(4).get(2)).endsWith("fonts/DS-Digital-Bold.ttf"));

        Pref.setMenuValue("pref_photo_watermark_key", 0);
        new PostProcessTaskAlt(handler, photo, 0, false, 0, 0, 0).run();
        shadowOf(Looper.getMainLooper()).idle();
        // With the watermark off, the third run records only two calls, 6 and 7, so call 7 is
        // imageProcessing.
        assertEquals("imageProcessing", call(7).get(0));
    }

    /** A click on the list preference, then on the entry in its dialog. */
    private static void choose(PreferenceFragment f, String key, int entry) {
        f.findPreference(key).performClick(f.getPreferenceScreen());
        // The first idle lets the dialog appear so getLatestAlertDialog can find it, and the
        // second lets the chosen value land before the next task runs.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(entry);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void watermarkTurnedOnFromItsScreenIsDrawn() {
        // The screen is opened before any task runs, so the later choices go through its own
        // preferences.
        PreferenceFragment f = PreferenceScreensTest.open("pref_watermark_key", null, null).fragment;
        new PostProcessTask(handler, photo, 0, false, 0, 0, 0).run();
        shadowOf(Looper.getMainLooper()).idle();
        // Before any choice no watermark is drawn: call 0 is medianFilter and call 1 is already
        // imageProcessing.
        assertEquals("imageProcessing", call(1).get(0));

        // the user turns the watermark on and picks the Leica logo
        choose(f, "pref_photo_watermark_key", 1);
        choose(f, "pref_watermark_logo_key", 3);
        new PostProcessTask(handler, photo, 0, false, 0, 0, 0).run();
        shadowOf(Looper.getMainLooper()).idle();
        // Calls 2 and 3 come from the second run: medianFilter, then the watermark the user has
        // just turned on.
        assertEquals("drawWaterMark", call(3).get(0));
        assertTrue(((String) call(3).get(4)).endsWith("logo/leica.png"));
    }

    @Test
    public void unreadableImageSkipsTheWatermarkButIsProcessed() {
        new PostProcessTask(handler, folder.getRoot() + "/missing.jpg", 0, false, 0, 0, 0).run();
        shadowOf(Looper.getMainLooper()).idle();
        // A path with no file behind it still records both calls, so the failed read does not stop
        // the processing.
        assertEquals(2, ShadowAgc.imageCalls.size());
        assertEquals("medianFilter", call(0).get(0));
        assertEquals("imageProcessing", call(1).get(0));
    }
}
