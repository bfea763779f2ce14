// The start: a short example that plays the host camera app under Robolectric. It shows the camera
// screen with the project's views, runs one capture through the hooks in the host's order, post-
// processes one saved JPEG, opens the settings screens, and prints what came back. It sits in the
// host's package because the host calls the package-private PostProcessTask.
package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.params.BlackLevelPattern;
import android.media.ExifInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceGroup;
import android.util.Pair;
import android.util.Range;
import android.view.MotionEvent;
import android.view.View;

import agc.Agc;
import agc.ShadowAgc;

import com.Globals;
import com.Utils.EventBus;
import com.Utils.IsoTime;
import com.Utils.Lens;
import com.Utils.Pref;
import com.Utils.TestCameras;
import com.google.android.apps.camera.legacy.app.settings.CameraSettingsActivity;
import com.google.googlex.gcam.FrameMetadata;
import com.google.googlex.gcam.FrameRequest;
import com.google.googlex.gcam.ShotParams;
import com.google.googlex.gcam.StaticMetadata;
import com.lanlaren.CrashHandler;
import com.lanlaren.NoiseModels;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The screen qualifier gives views a fixed 411 by 891 dp size, and native graphics mode makes
 * drawing produce real pixels, so the saved pictures show the actual layout.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraHost {
    /**
     * A relative path, resolved against the working directory; run() creates it before the first
     * picture is written.
     */
    static final File OUT = new File("target/example");

    /**
     * Lets the example start as a plain program: JUnitCore runs the one test, each failure's stack
     * trace is printed, and the exit code is 0 only when the run succeeded.
     */
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(CameraHost.class);
        for (Failure failure : result.getFailures()) System.out.println(failure.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** The host's camera activity, with the example's layout of the project's views. */
    public static class CameraActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Every view that run() looks up by id comes from this layout.
            setContentView(com.lanlaren.agc.R.layout.camera_screen);
        }
    }

    static void print(String what, Object value) {
        System.out.println(what + ": " + value);
    }

    /**
     * Draws the whole window into a bitmap the size of the decor view, so the activity must
     * already be laid out; a zero width or height makes createBitmap throw. The quality of 90
     * affects only JPEG, since PNG ignores it.
     */
    static File picture(Activity activity, String name, Bitmap.CompressFormat format) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(OUT, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 90, out);
        }
        return file;
    }

    @Test
    public void run() throws Exception {
        // Must come before any picture is saved, because FileOutputStream does not create missing
        // folders.
        OUT.mkdirs();
        Application app = RuntimeEnvironment.getApplication();
        TestCameras.addPhone();
        // The user has chosen a LUT for the lens and turned the shutter wheel on, as the settings
        // screens store them.
        new File(Globals.lutFolder, "film.cube").createNewFile();
        // The per-lens key ends in the current aux key, which starts at 0, so the stored key is
        // "lib_lut_key_0"; setMenuValue stores the value as a string.
        Pref.setMenuValue("lib_lut_key_" + Lens.getAuxKey(), "film.cube");
        // Stored as the string "1"; Pref.MenuValue parses it and reads it as the int 1.
        Pref.setMenuValue("pref_shutter_key", "1");

        System.out.println("== Camera screen");
        // setup() carries the activity through create, start and resume, so its views are measured
        // and laid out before anything is drawn.
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        Agc.setSMode(String.valueOf(IntentType.PHOTO.modeId));
        // Only observers already registered for "shot_mode" receive "PHOTO"; if none is
        // registered, the post is dropped.
        EventBus.getShared().post("shot_mode", "PHOTO");
        // Runs the tasks queued on the main looper, so the views react to the mode before they are
        // drawn.
        shadowOf(Looper.getMainLooper()).idle();
        // Drawing lets a wheel hide itself while nothing is chosen for it.
        print("picture", picture(camera, "camera_screen.png", Bitmap.CompressFormat.PNG));
        for (int id : new int[]{com.lanlaren.agc.R.id.example_mute, com.lanlaren.agc.R.id.example_hdr,
                com.lanlaren.agc.R.id.example_patch, com.lanlaren.agc.R.id.example_switch, com.lanlaren.agc.R.id.example_focus,
                com.lanlaren.agc.R.id.example_lut_wheel, com.lanlaren.agc.R.id.example_shutter_wheel}) {
            View view = camera.findViewById(id);
            print(app.getResources().getResourceEntryName(id), view.getClass().getSimpleName()
                    + (view.getVisibility() == View.VISIBLE ? " shown" : " hidden"));
        }
        // With no camera list chosen in the preferences, every camera passes the filter. The main
        // back camera prints as 1.0x, because its view is divided by itself.
        print("lenses (id@zoom)", Arrays.toString(Lens.getFilteredCameras().stream().map(c -> c.getId() + "@" + c.getZoomScale() + "x").toArray()));

        System.out.println("== Capture");
        CameraInfoReader info = new CameraInfoReader();
        // Exposure times are in nanoseconds, so the range is 10 µs to 1 s; sensitivity runs from
        // ISO 50 to 6400, and the black level is 64 for each of the four colour channels.
        info.put(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
                .put(CameraCharacteristics.SENSOR_INFO_EXPOSURE_TIME_RANGE, new Range<>(10000L, 1000000000L))
                .put(CameraCharacteristics.SENSOR_INFO_SENSITIVITY_RANGE, new Range<>(50, 6400))
                .put(CameraCharacteristics.SENSOR_MAX_ANALOG_SENSITIVITY, 800)
                .put(CameraCharacteristics.SENSOR_BLACK_LEVEL_PATTERN, new BlackLevelPattern(new int[]{64, 64, 64, 64}));
        print("facing", AGC.readCameraCharacteristics(info));
        // Read after the call above, which fills IsoTime; the ISO figure is a multiple of the
        // lowest sensitivity, here 50.
        print("max shot time ms, max ISO multiple", IsoTime.shotMaxTime + ", " + IsoTime.shotMaxISO);
        AGC.setShotMaxISO(info);
        AGC.sGetDesired_exposure_time_ms = 200;
        AGC.sGetDesired_analog_gain = 40;
        AGC.sGetDesired_digital_gain = 1;
        // Works on the three desired values set just before it, so they are printed only after it
        // returns.
        AGC.MinISOParamDesired();
        print("exposure cap (ms, analog, digital)", AGC.sGetDesired_exposure_time_ms + ", " + AGC.sGetDesired_analog_gain + ", " + AGC.sGetDesired_digital_gain);

        CameraDevice device = TestCameras.open(Lens.getCurrentCameraID());
        // The session is handed over before any request is built, in the same order the host uses.
        AGC.setCameraCaptureSession(TestCameras.session(device));
        CaptureRequestBuilder request = AGC.createCaptureRequest(device, CameraDevice.TEMPLATE_STILL_CAPTURE);
        print("request defaults", request.entries);

        // Manual focus: the user turns it on and drags the ruler; the host's session refreshes.
        AGC.hdrPlusSession = new HdrPlusSession(request);
        View focus = camera.findViewById(com.lanlaren.agc.R.id.example_focus);
        // A tap (down, then up 10 ms later at the same point) turns manual focus on; the idle call
        // then lets the focus view appear.
        focus.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        focus.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
        View ruler = camera.findViewById(com.lanlaren.agc.R.id.example_focus_view).findViewWithTag("agc_ruler");
        // Drags the ruler 200 px to the left, from x 300 to x 100, then releases it.
        ruler.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 10, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 10, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 100, 10, 0));
        print("manual focus view", camera.findViewById(com.lanlaren.agc.R.id.example_focus_view).getVisibility() == View.VISIBLE ? "shown" : "hidden");
        print("manual focus in the request (AF mode, distance)", request.get(CaptureRequest.CONTROL_AF_MODE) + ", " + request.get(CaptureRequest.LENS_FOCUS_DISTANCE));

        // ISO 400 and 20 000 000 ns, which is 20 ms. The dynamic black levels 63, 64, 64, 65
        // differ from the static 64s, so the printout shows which source was used.
        CaptureResultReader result = new CaptureResultReader()
                .put(CaptureResult.SENSOR_SENSITIVITY, 400)
                .put(CaptureResult.SENSOR_EXPOSURE_TIME, 20000000L)
                .put(CaptureResult.SENSOR_DYNAMIC_BLACK_LEVEL, new float[]{63, 64, 64, 65});
        FrameMetadata metadata = new FrameMetadata();
        AGC.getBlackLevel(result, info, metadata);
        print("black level", Arrays.toString(metadata.blackLevels.values));

        ShotParams shot = new ShotParams();
        AGC.mergeSetting(shot, new FeatureSet());
        print("merge method override", shot.mergeMethodOverride);

        StaticMetadata staticMetadata = new StaticMetadata();
        Awb.getQcColorCalibration(staticMetadata);
        print("AWB illuminants", staticMetadata.qcColorCalibration.illuminantData.items.size());

        @SuppressWarnings("unchecked")
        Pair<Float, Float>[] noise = new Pair[]{new Pair<>(0.0001f, 0.000002f), new Pair<>(0.0001f, 0.000002f)};
        NoiseModels.NoiseModelSelector(noise);
        print("noise model", NoiseModels.noiseModelID + " " + Arrays.toString(ShadowAgc.noiseModel));
        print("noise scale, offset", NoiseModels.NR_Scale(1f, 0) + ", " + NoiseModels.NR_Offset(1f, 0));

        // Fills the frame metadata's exposure from the result and the characteristics; the frame
        // request is then built from the same result.
        AGC.setExposureTimeMs(metadata, info, result);
        RequestBuilder frame = new RequestBuilder();
        AGC.updateFromFrameRequest(new CameraHelper(info), new FrameRequest(30f, 4f, 1f, true), result, frame);
        print("frame metadata exposure ms", metadata.actualExposureTimeMs);
        print("frame request", frame.entries);

        // Printing a File shows only its path; whether the report exists is not checked.
        print("device report", new File(CrashHandler.getLogFolder(), "_Device.log"));

        // The JPEG of the camera screen serves as the captured photo. Its EXIF matches the capture
        // result: 0.02 s is the same 20 ms, at ISO 400, plus a 26 mm equivalent lens at f/1.8.
        // saveAttributes writes these tags back into the file.
        File photo = picture(camera, "photo.jpg", Bitmap.CompressFormat.JPEG);
        ExifInterface exif = new ExifInterface(photo.getPath());
        exif.setAttribute(ExifInterface.TAG_FOCAL_LENGTH_IN_35MM_FILM, "26");
        exif.setAttribute(ExifInterface.TAG_F_NUMBER, "1.8");
        exif.setAttribute(ExifInterface.TAG_EXPOSURE_TIME, "0.02");
        exif.setAttribute(ExifInterface.TAG_ISO_SPEED_RATINGS, "400");
        exif.saveAttributes();
        // Runs the task directly on this thread; whatever it posts to the main-looper handler runs
        // only at the idle call that follows.
        new PostProcessTask(new Handler(Looper.getMainLooper()), photo.getPath(), 0, false, 0, 0, 0).run();
        shadowOf(Looper.getMainLooper()).idle();
        print("post-processing of " + photo, ShadowAgc.imageCalls);

        System.out.println("== Settings");
        settings(new Intent(app, CameraSettingsActivity.class), "settings_top.png");
        // The extras open the lens subscreen under the title "Lenses" instead of the top screen.
        Intent lens = new Intent(app, CameraSettingsActivity.class)
                .putExtra("pref_screen_extra", "agc_lens_key").putExtra("pref_screen_title", "Lenses");
        settings(lens, "settings_lenses.png");
    }

    /**
     * Builds a settings activity from the intent and lets posted work finish before reading its
     * fragment. Then it prints the screen's title and key, followed by each direct child's key,
     * title and summary; nested preferences are not listed.
     */
    static void settings(Intent intent, String picture) throws Exception {
        CameraSettingsActivity activity = Robolectric.buildActivity(CameraSettingsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        PreferenceGroup screen = activity.fragment.getPreferenceScreen();
        print("screen", activity.getTitle() + " " + screen.getKey());
        for (int i = 0; i < screen.getPreferenceCount(); i++) {
            print("  " + screen.getPreference(i).getKey(), screen.getPreference(i).getTitle() + " / " + screen.getPreference(i).getSummary());
        }
        print("picture", picture(activity, picture, Bitmap.CompressFormat.PNG));
    }
}
