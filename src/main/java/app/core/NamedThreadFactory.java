/*
 * Creates plain threads for any ThreadFactory consumer, applying an optional name, daemon flag and
 * priority; a null setting keeps the thread's default.
 */
package app.core;

import app.ui.list.StringHelper;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory implements ThreadFactory {
    public final String namePrefix;
    /**
     * Passed in, so factories given the same AtomicLong number their threads from one sequence.
     */
    public final AtomicLong threadCounter;
    public final Boolean daemon;
    public final Integer priority;

    public NamedThreadFactory(final String namePrefix, final AtomicLong threadCounter, final Boolean daemon, final Integer priority) {
        this.namePrefix = namePrefix;
        this.threadCounter = threadCounter;
        this.daemon = daemon;
        this.priority = priority;
    }

    @Override
    public final Thread newThread(final Runnable runnable) {
        final Thread thread = new Thread(runnable);
        if (this.namePrefix != null) {
            // getAndIncrement appends the value before incrementing, so the first name uses the
            // starting value; with no prefix the counter is not advanced.
            thread.setName(StringHelper.newBuilderStrings(this.namePrefix, "-").append(this.threadCounter.getAndIncrement()).toString());
        }
        if (this.daemon != null) {
            thread.setDaemon((boolean) this.daemon);
        }
        if (this.priority != null) {
            thread.setPriority((int) this.priority);
        }
        return thread;
    }
}
