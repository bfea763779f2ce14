// Stand-in for the host camera app's device capability keys.
package unnamed;

public enum CapabilityKey {
    FRONT_FLASH_SUPPORT
}
