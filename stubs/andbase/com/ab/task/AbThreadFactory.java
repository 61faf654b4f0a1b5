// Stand-in for AndBase (com.ab) AbThreadFactory: one shared pool for background work.
package com.ab.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AbThreadFactory {
    private static ExecutorService executorService;

    public static synchronized ExecutorService getExecutorService() {
        if (executorService == null) {
            executorService = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "AbThreadFactory");
                t.setDaemon(true);
                return t;
            });
        }
        return executorService;
    }
}
