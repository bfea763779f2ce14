package unnamed;

public class EagerRunnable implements Runnable {
    private final DrainQueue executor;

    public EagerRunnable(DrainQueue executor) {
        this.executor = executor;
    }

    @Override
    public void run() {
        // Runs only on the owning thread, and batch must start empty.
        Checks.checkState(ThreadState.isOwner());
        Checks.checkState(executor.batch.isEmpty());

        try {
            executor.draining.set(Boolean.TRUE);

            // Drain and run queued tasks, at most 16 rounds
            for (int i = 0; i < 16; i++) {
                if (executor.queue.drainTo(executor.batch) == 0) break;
                for (Runnable task : executor.batch)
                    task.run();
                executor.batch.clear();
            }
        } finally {
            // A task that throws leaves the rest of its batch unrun; the batch starts empty again.
            executor.batch.clear();
            executor.draining.set(Boolean.FALSE);
        }
    }
}
