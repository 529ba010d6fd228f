/*
 * Single-method callback that hands over a parsed result object on success.
 */
package com.gym.hisport.frame.api;

public interface DataCallback {

    public void onSuccess(Object data);
}
