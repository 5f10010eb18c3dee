/*
 * Defines an abstract task whose subclass supplies doInBackground. A worker Callable runs it after
 * applying threadPriority to the current thread, and a FutureTask wraps that worker so it can be
 * ordered by priority. A main-looper handler takes a message with what 1 carrying an
 * AsyncTaskResult, passes its first data element to onPostExecute, then marks the task FINISHED.
 */
package com.sina.weibo.sdk.a;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public abstract class c<Params, Progress, Result> {
  /**
   * Volatile so the FINISHED write made on the main thread is seen by other threads.
   */
  volatile int status = Status.PENDING;

  int threadPriority = 5;

  Handler handler;
  final Worker<Params, Result> worker;
  final FutureTask<Result> future;

  Params[] params;

  protected abstract Result doInBackground();

  protected void onPostExecute(Result result) {}

  static final class AsyncTaskResult<Data> {
    final c task;
    final Data[] data;

    AsyncTaskResult(c task, Data... data) {
      this.task = task;
      this.data = data;
    }
  }

  abstract static class Worker<Params, Result>
      implements Callable<Result> {

    Params[] params;
    int priority = Process.THREAD_PRIORITY_BACKGROUND;
  }

  abstract class WorkerFuture extends FutureTask<Result>
      implements Comparable<Object> {

    int  priority;

    public WorkerFuture(Worker<Params, Result> worker) {
      super(worker);
      // Copied once here, so later changes to worker.priority do not affect ordering.
      priority = worker.priority;
    }
  }

  public c() {
    // Bound to the main looper, so onPostExecute runs on the main thread whichever thread built
    // the task.
    handler = new Handler(Looper.getMainLooper()) {
      @SuppressWarnings("unchecked")
      @Override
      public void handleMessage(Message msg) {
          AsyncTaskResult result = (AsyncTaskResult) msg.obj;
          switch (msg.what) {
            case 1:
              result.task.onPostExecute(result.data[0]);
              result.task.status = Status.FINISHED;
              msg.obj = null;
              break;
          }
      }
    };
    worker = new Worker<Params, Result>() {
      public Result call() {
        Process.setThreadPriority(threadPriority);
        return doInBackground();
      }
    };
    future = new WorkerFuture(worker) {
      @Override
      public int compareTo(Object another) {
        if (another instanceof c.WorkerFuture) {
          // Subtracting priorities orders lower values first, for example 0 against 10 gives -10.
          return priority - ((c.WorkerFuture) another).priority;
        }
        // Objects that are not WorkerFuture compare as equal.
        return 0;
      }
    };
  }

  // Task states, kept as plain int values.
  public static final class Status {
    public static final int PENDING = 1;
    public static final int RUNNING = 2;
    public static final int FINISHED = 3;
    private static final int[] VALUES = {PENDING, RUNNING, FINISHED};

    protected Status() {}

    public static int[] values() {
      // Returns a copy so callers cannot change the shared array.
      return VALUES.clone();
    }
  }
}
