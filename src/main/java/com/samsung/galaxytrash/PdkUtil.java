/*
 * Looks up a vendor helper class in a system framework jar once, at class initialization, and
 * keeps its setSamsungParameter(CameraDevice, String) method for later reflective calls. When the
 * class or method is absent the stored method stays null, so each later call only logs an error
 * and returns.
 */
package com.samsung.galaxytrash;

import android.hardware.camera2.CameraDevice;
import android.util.Log;

import dalvik.system.PathClassLoader;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PdkUtil {
    private static final String CUSTOM_INTERFACE_HELPER_NAME = "com.samsung.android.sdk.camera.impl.internal.CustomInterfaceHelper";
    private static final String TAG = "PdkUtil-tdrk";
    /**
     * The jar is loaded with the loader of the framework Log class as parent.
     */
    private static ClassLoader mClassLoader = new PathClassLoader("/system/framework/scamera_sdk_util.jar", Log.class.getClassLoader());
    private static Method mSetParameterMethods;

    static {
        try {
            Class helperClass = Class.forName(CUSTOM_INTERFACE_HELPER_NAME, true, mClassLoader);
            mSetParameterMethods = helperClass.getMethod("setSamsungParameter", new Class[]{CameraDevice.class, String.class});
            Log.v(TAG, "Custom interface setSamsungParameter Impl. from preloaded jar.");
        } catch (ClassNotFoundException | NoSuchMethodException nfe) {
            mSetParameterMethods = null;
        }
    }

    private PdkUtil()
    {

    }

    // Calls the vendor setSamsungParameter helper through reflection, if it was found
    public static void setSamsungParameter(CameraDevice cameraDevice, String parameter)
    {
        if (mSetParameterMethods == null) {
            Log.e(TAG, "Fail to set samsung parameter to camera device. (No implementation)");
            return;
        }

        try {
            // Invoked with no receiver object; access, argument and target exceptions are logged
            // and swallowed, so callers are not told of failure.
            mSetParameterMethods.invoke(null, cameraDevice, parameter);
        } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
            Log.e(TAG, "Fail to set samsung parameter to camera device.", e);
        }
    }
}
