// Stand-in for the host camera app's thread ownership check: the owner is the main thread.
package unnamed;

import android.os.Looper;

public final class ThreadState {
    public static boolean isOwner() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
