/*
 * Single method that implementing preferences use to rebuild their entries or listeners.
 */
package android.preference;

public interface PreferenceUpdate {
    void update();
}
