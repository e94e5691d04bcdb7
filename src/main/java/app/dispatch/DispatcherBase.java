/*
 * Contract to detect the main thread, run background tasks and post main-thread work.
 */
package app.dispatch;

public abstract class DispatcherBase {

    public DispatcherBase(int i) {}

    public abstract boolean isMainThread();

    public abstract void executeTask(Runnable runnableInfo);

    public abstract void postToMainThread(Runnable runnableInfo);
}
