/*
 * Joins two pending tasks into one SettingsResult by registering a single CompletionCallback on
 * both tasks, run through a DirectExecutor. The result returned belongs to the SettingsHolder that
 * the callback is built with, together with the joiner and a shared flag.
 */
package transport;

import shared.CompletionCallback;

import callbacks.ResultCallback;

import reporting.ClientReportCounts;

import tasks.PendingTask;
import tasks.SettingsHolder;
import tasks.SettingsResult;

import executors.DirectExecutor;

import java.util.concurrent.atomic.AtomicBoolean;

/** Registers one shared completion callback on both tasks. */
public abstract class TaskJoiner {

  public static final DirectExecutor executor = new DirectExecutor();

  public static SettingsResult join(PendingTask securityTask, PendingTask settingsTask) {
    ResultCallback joiner = new ResultCallback(5, (byte) 0);
    SettingsHolder settingsHolder = new SettingsHolder((ClientReportCounts) joiner.token);
    // One flag object serves both registrations, so the callback sees the same state whichever
    // task completes.
    AtomicBoolean called = new AtomicBoolean(false);

    CompletionCallback completionCallback =
        new CompletionCallback(settingsHolder, called, joiner, 14);
    securityTask.addCompletionListener(executor, completionCallback);
    settingsTask.addCompletionListener(executor, completionCallback);

    return settingsHolder.result;
  }
}
