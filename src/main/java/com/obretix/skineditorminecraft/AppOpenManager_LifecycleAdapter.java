/*
 * Passes lifecycle events to AppOpenManager, acting only on ON_START outside the on-any pass. When
 * a MethodCallLog is supplied, bit 1 of its onStart entry records the call, so a second ON_START
 * seen with the same log is skipped.
 */
package com.obretix.skineditorminecraft;

import androidx.lifecycle.Lifecycle;

import app.core.MethodCallLog;

/** Lifecycle adapter that forwards ON_START to {@link AppOpenManager#onStart()} once per logger. */
public class AppOpenManager_LifecycleAdapter implements androidx.lifecycle.b {
  public final AppOpenManager appOpenManager;

  public AppOpenManager_LifecycleAdapter(AppOpenManager appOpenManager) {
    this.appOpenManager = appOpenManager;
  }

  @Override
  public void a(Lifecycle.Event event, boolean onAny, MethodCallLog logger) {
    boolean hasLogger = logger != null;
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      if (hasLogger) {
        Integer previous = logger.calledMethods.get("onStart");
        // A missing entry counts as 0: the first call stores 1 and runs, and a later call reads 1
        // and returns.
        int mask = previous != null ? previous : 0;
        boolean alreadyCalled = (mask & 1) != 0;
        logger.calledMethods.put("onStart", mask | 1);
        if (alreadyCalled) {
          return;
        }
      }
      appOpenManager.onStart();
    }
  }
}
