package app.threading;

import java.util.concurrent.atomic.AtomicLong;

import app.core.NamedThreadFactory;

/**
 * Collects the settings of a thread factory: the thread name, whether threads are daemons, and their
 * priority.
 */
public final class ThreadFactoryBuilder {
    public String nameFormat;
    public Boolean daemon;
    public Integer priority;

    public ThreadFactoryBuilder setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public NamedThreadFactory build() {
        return new NamedThreadFactory(nameFormat, new AtomicLong(0), daemon, priority);
    }
}
