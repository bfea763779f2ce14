/*
 * Checks FlagRegistry's public flags through reflection. Each flag must be set and have a distinct
 * string form, and there must be 90 of them. Sample flags must also carry the expected names,
 * kinds and allowed values.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class FlagRegistryTest {
    @Test
    public void everyFlagIsBuiltUnderItsOwnName() throws Exception {
        Set<String> names = new HashSet<>();
        Field[] fields = FlagRegistry.class.getFields();
        for (Field field : fields) {
            // Passing null reads the field as static, and an instance field would throw here.
            Object flag = field.get(null);
            assertNotNull(field.getName(), flag);
            // Set.add returns false on a repeat, so two flags with the same string form fail with
            // the field's name as the message.
            assertTrue(field.getName(), names.add(flag.toString()));
        }
        // Since every add succeeded, this is also the number of public fields.
        assertEquals(90, names.size());
        assertEquals("camera.cuttle.max_burst_size", FlagRegistry.cuttleMaxBurstSize.name);
        assertEquals("gcam_capture_thread_count", FlagRegistry.gcamCaptureThreadCount.name);
    }

    @Test
    public void kindsAndAllowedValues() {
        // allowedValues is turned into an array so it compares as a list in its iteration order.
        assertEquals(Arrays.asList(0, 1, 2, 3), Arrays.asList(FlagRegistry.camera3aDebugMeta.allowedValues.toArray()));
        assertEquals(Arrays.asList(0, 1, 2), Arrays.asList(FlagRegistry.gcamHdrplusWbSource.allowedValues.toArray()));
        assertEquals(Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10), Arrays.asList(FlagRegistry.gcamPsafFrameCount.allowedValues.toArray()));
        assertEquals(Arrays.asList(-1, 0, 1, 2, 3, 4), Arrays.asList(FlagRegistry.sabreMergeMethodOverride.allowedValues.toArray()));
        assertEquals(Arrays.asList(0, 1, 2), Arrays.asList(FlagRegistry.gcamResamplingMethodOverride.allowedValues.toArray()));
        // cuttleMaxBurstSize has no allowed-value list at all.
        assertNull(FlagRegistry.cuttleMaxBurstSize.allowedValues);

        // One flag is checked for each of the kinds TYPED, BOOL, FLOAT and STRING.
        assertEquals(TypedFlag.Kind.TYPED, FlagRegistry.cuttleMotionEf.kind);
        assertEquals(TypedFlag.Kind.BOOL, FlagRegistry.cuttleExtended.kind);
        assertEquals(TypedFlag.Kind.FLOAT, FlagRegistry.cuttleMaxExpMs.kind);
        assertEquals(TypedFlag.Kind.STRING, FlagRegistry.maxFrameCount.kind);
    }
}
