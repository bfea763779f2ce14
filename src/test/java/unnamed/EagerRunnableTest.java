/*
 * Checks EagerRunnable, which runs the tasks held in a DrainQueue. The tests work on the queue's
 * fields directly: tasks go into queue, draining shows whether a drain is under way, and batch
 * must be empty afterwards. They cover tasks added mid-drain, the round limit, a throwing task and
 * a call made from another thread.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EagerRunnableTest {
    /**
     * JUnit builds a new instance for each test, so every test starts with a fresh queue and an
     * empty log.
     */
    private final DrainQueue queue = new DrainQueue();
    private final List<String> ran = new ArrayList<>();

    @Test
    public void drainsTheQueueIncludingTasksQueuedWhileDraining() {
        queue.queue.add(() -> ran.add("a"));
        queue.queue.add(() -> {
            // Records the draining flag from inside a running task, where it is expected to be
            // true.
            ran.add("b:" + queue.draining.get());
            queue.queue.add(() -> ran.add("c"));
        });

        new EagerRunnable(queue).run();

        // "c" was queued by "b" during the drain, yet it still runs within the same call.
        assertEquals(Arrays.asList("a", "b:true", "c"), ran);
        assertTrue(queue.queue.isEmpty());
        assertTrue(queue.batch.isEmpty());
        assertFalse(queue.draining.get());
    }

    @Test
    public void stopsAfterSixteenRounds() {
        queue.queue.add(new Runnable() {
            @Override
            public void run() {
                ran.add("again");
                // The task re-adds itself, so every round has work and only the round limit ends
                // the drain.
                queue.queue.add(this);
            }
        });

        new EagerRunnable(queue).run();

        assertEquals(16, ran.size());
        // The copy queued by the sixteenth run is left for a later drain.
        assertEquals(1, queue.queue.size());
    }

    @Test
    public void aFailingTaskEndsTheDrain() {
        queue.queue.add(() -> {
            throw new IllegalArgumentException();
        });
        try {
            new EagerRunnable(queue).run();
            fail();
        } catch (IllegalArgumentException expected) {
        }
        // The exception reaches the caller, and draining is cleared anyway, so the next run can
        // start.
        assertFalse(queue.draining.get());

        // later tasks still run
        queue.queue.add(() -> ran.add("later"));
        new EagerRunnable(queue).run();
        assertEquals(Arrays.asList("later"), ran);
    }

    @Test
    public void refusesToRunOffTheOwningThread() throws Exception {
        AtomicReference<Throwable> thrown = new AtomicReference<>();
        Thread other = new Thread(() -> {
            try {
                new EagerRunnable(queue).run();
            } catch (Throwable t) {
                thrown.set(t);
            }
        });
        other.start();
        other.join();
        // The queue is empty, so the IllegalStateException comes from the thread check and not
        // from a task.
        assertTrue(thrown.get() instanceof IllegalStateException);
    }
}
