package app.task;

/**
 * Runs a Job and returns the value that its run method produces.
 */
public interface TaskRunner {
  <T> T execute(Job<T> job);

  interface Job<T> {
    T run();
  }
}
