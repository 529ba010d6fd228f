/*
 * Callback that ignores every outcome, for requests whose reply does not matter.
 */
package com.gym.hisport.frame.api;

final class EmptyCallback extends ApiCallback {
    @Override
    public void onSuccess(Object result) {
    }
}
