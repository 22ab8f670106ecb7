package tasks;

/** Runs tasks one after another off the main thread. */
public interface TaskHost {
    void execute2(Runnable runnable);
}
