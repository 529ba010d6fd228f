/*
 * Singleton queue between the network callbacks and one background thread. enqueue wraps each
 * successful body in an ApiResponse, and DispatchThread polls them one at a time and runs
 * parseResponse. Queue access is synchronized on the instance, and startDispatcher must run before
 * queued responses are processed.
 */
package com.gym.hisport.frame.api;

import java.util.LinkedList;
import java.util.Queue;

public class RequestDispatcher {

    public static RequestDispatcher instance;

    protected RequestDispatcher(){}
    public static synchronized RequestDispatcher getInstance() {
        if (instance == null)
            instance = new RequestDispatcher();
        return instance;
    }

    Queue<ApiResponse> queue = new LinkedList<>();
    public synchronized void enqueue(String rawBody, ApiCallback listener,Class dataClass) {
        ApiResponse req = new ApiResponse(rawBody, listener, dataClass);
        queue.add(req);
    }

    boolean stopped;
    int count = 0;
    DispatchThread dispatchThread;
    // 线程开始工作
    public void startDispatcher() {
        if (dispatchThread == null) {
            stopped = false;
            dispatchThread = new DispatchThread();
            dispatchThread.start();
        }
    }

    //  处理下一个request
    public synchronized void dispatchNext() {
        // parseResponse runs while the lock is held, so enqueue calls wait until the current body
        // is parsed.
        if ((queue.size() > 0)) {
            final ApiResponse request = queue.poll();
           request.parseResponse();
        }
    }

    class DispatchThread extends Thread {
        @Override
        public void run() {
            while (!stopped) {
                dispatchNext();
                if (size() == 0)  // 只有队列里没有了，才停下来休息一下，减少消耗
                    try {
                        // 1000 / 30 is integer division, giving a 33 ms idle pause, roughly 30
                        // polls per second.
                        Thread.sleep(1000 / 30);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
            }
        }
    }

    public synchronized int size() {
        return queue.size();
    }
}
