/*
 * Runs submitted jobs in order on a delegate ExecutorService by chaining each one as a
 * continuation of the current tail result. submit wraps a Runnable and submitCallable wraps a
 * CallableTask in a TaskAdapter, which picks its behaviour by kind; either wrapper is linked after
 * tail and becomes the new tail.
 */
package transport;

import tasks.SettingsResult;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import callables.CallableTask;

import camera.TaskFactory;

/** Chains each submitted job after the previously submitted one. */
public final class SerialExecutor implements Executor {

  public final Object lock = new Object();
  public SettingsResult tail;
  public final ExecutorService delegate;

  public SerialExecutor(ExecutorService executorService) {
    // The chain starts from an already completed result, so the first job has nothing to wait for.
    this.tail = TaskFactory.completed(null);
    this.delegate = executorService;
  }

  public final SettingsResult submit(Runnable runnable) {
    SettingsResult settingsResult;
    TaskAdapter taskAdapter = new TaskAdapter(1, runnable);
    // Reading and replacing tail under one lock stops two concurrent submits from chaining onto
    // the same tail.
    synchronized (this.lock) {
      settingsResult = this.tail.continueWith(this.delegate, taskAdapter);
      this.tail = settingsResult;
    }
    return settingsResult;
  }

  public final SettingsResult submitCallable(CallableTask task) {
    SettingsResult c;
    TaskAdapter taskAdapter = new TaskAdapter(0, task);
    synchronized (this.lock) {
      c = this.tail.continueWith(this.delegate, taskAdapter);
      this.tail = c;
    }
    return c;
  }

  @Override
  public final void execute(Runnable runnable) {
    // Bypasses the chain entirely, so runnables passed here are not ordered with submitted jobs.
    this.delegate.execute(runnable);
  }
}
