/*
 * Checks that Configuration.fontWeightAdjustment returns the field of the platform Configuration
 * passed in, and that the app name string resolves to AGC.
 */
package com.lanlaren.android;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfigurationTest {
    @Test
    public void fontWeightAdjustmentIsReadOnSdk35() {
        android.content.res.Configuration configuration =
                new android.content.res.Configuration(RuntimeEnvironment.getApplication().getResources().getConfiguration());
        configuration.fontWeightAdjustment = 300;

        assertEquals(300, Configuration.fontWeightAdjustment(configuration));
        assertEquals("AGC", RuntimeEnvironment.getApplication().getString(com.lanlaren.agc.R.string.app_name));
    }
}
