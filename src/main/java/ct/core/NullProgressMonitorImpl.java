/*
 * Satisfies ProgressMonitor with methods that do nothing, so code that needs a monitor can run
 * without reporting progress.
 */
package ct.core;

/**
 * A {@link ProgressMonitor} that reports nothing.
 */
public class NullProgressMonitorImpl implements ProgressMonitor {

    @Override
    public void beginTask(String name, int totalWork) {
    }

    @Override
    public void worked(int work) {
    }

    @Override
    public void done() {
    }

    @Override
    public ProgressMonitor createSubProgressMonitor(int work) {
        // Sub-monitors stay silent too.
        return new NullProgressMonitorImpl();
    }
}
