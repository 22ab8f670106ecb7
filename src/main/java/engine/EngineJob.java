package engine;

import executor.TaskExecutor;
import support.ObjectPool;

/**
 * One load job: the executors it runs on, who is told of its end and of its resource's release,
 * and the pool it goes back to.
 */
public class EngineJob {
    public final TaskExecutor diskCacheExecutor;
    public final TaskExecutor sourceExecutor;
    public final TaskExecutor unlimitedExecutor;
    public final TaskExecutor animationExecutor;
    public final ResourceKey jobListener;
    public final ResourceExecutor resourceListener;
    public final ObjectPool pool;

    public EngineJob(TaskExecutor diskCacheExecutor, TaskExecutor sourceExecutor, TaskExecutor unlimitedExecutor,
            TaskExecutor animationExecutor, ResourceKey jobListener, ResourceExecutor resourceListener, ObjectPool pool) {
        this.diskCacheExecutor = diskCacheExecutor;
        this.sourceExecutor = sourceExecutor;
        this.unlimitedExecutor = unlimitedExecutor;
        this.animationExecutor = animationExecutor;
        this.jobListener = jobListener;
        this.resourceListener = resourceListener;
        this.pool = pool;
    }
}
