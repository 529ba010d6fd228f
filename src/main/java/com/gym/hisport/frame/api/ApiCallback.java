/*
 * Base for request callbacks: the start, finish, progress and failure hooks do nothing by default,
 * and subclasses supply onSuccess.
 */
package com.gym.hisport.frame.api;

public abstract class ApiCallback implements DataCallback {
    public void onStart() {
    }

    public void onFinish() {
    }

    public void onProgress(long finished, long total) {
    }

    public void onFailure(int ret) {
    }
}
