// Stand-in for the host camera app's settings activity, which the project's preferences open
// with intents. The settings screens issue gives it the host's behaviour.
package com.google.android.apps.camera.legacy.app.settings;

import android.app.Activity;

public class CameraSettingsActivity extends Activity {
}
