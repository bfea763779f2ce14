// Stand-in for the host camera app's config key: anything a feature set or config can be asked about.
package unnamed;

public interface ConfigKey {
}
