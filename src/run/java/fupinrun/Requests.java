package fupinrun;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action0;
import rx.plugins.RxJavaHooks;

/**
 * The app's requests in flight, for `bash run` and the screen tests: ApiService runs each request
 * on the computation scheduler, and each action it takes counts until it has run or its worker
 * drops it unrun (a restarted request unsubscribes the one it replaces, often before it runs).
 */
public final class Requests {
    private final AtomicInteger inFlight = new AtomicInteger();

    /** Counts from now on; RxJavaHooks.reset() stops it. */
    public Requests() {
        RxJavaHooks.setOnComputationScheduler(this::counted);
    }

    public boolean inFlight() {
        return inFlight.get() > 0;
    }

    private Scheduler counted(Scheduler computation) {
        return new Scheduler() {
            @Override
            public Worker createWorker() {
                Worker worker = computation.createWorker();
                Set<Action0> unrun = ConcurrentHashMap.newKeySet();
                return new Worker() {
                    @Override
                    public Subscription schedule(Action0 action) {
                        return schedule(action, 0, TimeUnit.MILLISECONDS);
                    }

                    @Override
                    public Subscription schedule(Action0 action, long delay, TimeUnit unit) {
                        Action0 counted = new Action0() {
                            @Override
                            public void call() {
                                if (unrun.remove(this)) {
                                    try {
                                        action.call();
                                    } finally {
                                        inFlight.decrementAndGet();
                                    }
                                }
                            }
                        };
                        inFlight.incrementAndGet();
                        unrun.add(counted);
                        return worker.schedule(counted, delay, unit);
                    }

                    @Override
                    public void unsubscribe() {
                        worker.unsubscribe();
                        for (Action0 dropped : unrun) {
                            if (unrun.remove(dropped)) {
                                inFlight.decrementAndGet();
                            }
                        }
                    }

                    @Override
                    public boolean isUnsubscribed() {
                        return worker.isUnsubscribed();
                    }
                };
            }
        };
    }
}
