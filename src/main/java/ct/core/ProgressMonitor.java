package ct.core;

/**
 * Reports the progress of a task in units of work.
 */
public interface ProgressMonitor {

    /**
     * Starts a task of totalWork units; worked then reports parts of them.
     */
    void beginTask(String name, int totalWork);

    void worked(int work);

    void done();

    /**
     * Returns a monitor for a subtask that accounts for the given units of this monitor's work.
     */
    ProgressMonitor createSubProgressMonitor(int work);
}
