/*
 * Working replacement for the maker's support module, written from this project's callers.
 * Hands the work on to javax.swing.SwingWorker.
 */
package ble.support.gui;

import java.util.concurrent.ExecutionException;

import javax.swing.SwingWorker;

/**
 * Runs <code>executeWork</code> in the background, then <code>updateGui</code> on the event thread.
 *
 * @param <T> type of the work result
 */
public abstract class VenusWorker<T> {

    private T workResult;

    /**
     * The work, run off the event thread.
     */
    protected abstract T executeWork();

    /**
     * Shows the result, run on the event thread once the work is done.
     */
    protected abstract void updateGui();

    public T getWorkResult() {
        return workResult;
    }

    /**
     * Starts the work.
     */
    public void execute() {
        new SwingWorker<T, Void>() {

            @Override
            protected T doInBackground() {
                return executeWork();
            }

            @Override
            protected void done() {
                try {
                    workResult = get();
                } catch (InterruptedException | ExecutionException ex) {
                    throw new IllegalStateException(ex);
                }
                updateGui();
            }
        }.execute();
    }
}
