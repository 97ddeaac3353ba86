/*
 * Contract for running work: runTask executes a Task and returns its typed result.
 */
package app.tasks;

public interface TaskRunner {
    public interface Task<T> {
        T execute();
    }

    <T> T runTask(Task<T> task);
}
