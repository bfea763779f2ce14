// Stand-in for the host camera app's setting item: what an options menu shows.
package unnamed;

public interface SettingItem {
}
