package com.quarinia.panoslicepro.utils.rx;

import io.reactivex.Scheduler;

/**
 * Schedulers the view models subscribe and observe on.
 */
public interface SchedulerProvider {

    Scheduler io();

    Scheduler ui();
}
