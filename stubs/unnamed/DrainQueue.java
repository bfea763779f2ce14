// Stand-in for the host camera app's task queue: queued tasks, the batch being run, and whether
// this thread is draining it.
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class DrainQueue {
    public final BlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
    public final List<Runnable> batch = new ArrayList<>();
    public final ThreadLocal<Boolean> draining = ThreadLocal.withInitial(() -> Boolean.FALSE);
}
