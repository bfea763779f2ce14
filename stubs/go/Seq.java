// Stand-in for the gomobile runtime (go.Seq) that the agc binding classes use. It loads no
// library: the native side of agc.Agc is the Robolectric shadow agc.ShadowAgc in this folder.
package go;

import java.util.IdentityHashMap;
import java.util.Map;

public class Seq {
    /** A Java object that stands for an object on the native side, known by its refnum. */
    public interface Proxy {
        int incRefnum();
    }

    /** How often each proxy has been handed across, by proxy. */
    private static final Map<Proxy, Integer> goRefs = new IdentityHashMap<>();

    private Seq() {
    }

    /** Forces this class's initialisation; there is nothing else to set up. */
    public static void touch() {
    }

    public static synchronized void incGoRef(int refnum, Proxy proxy) {
        goRefs.merge(proxy, 1, Integer::sum);
    }

    public static synchronized void trackGoRef(int refnum, Proxy proxy) {
        goRefs.putIfAbsent(proxy, 0);
    }
}
