// Stand-in for the host camera app's flag defaults holder.
package unnamed;

public class Flags {
}
