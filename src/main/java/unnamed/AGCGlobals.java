/*
 * Holds one process-wide, mutable version string read and written statically.
 */
package unnamed;

public class AGCGlobals {
    public static String GcamVersion;
}
