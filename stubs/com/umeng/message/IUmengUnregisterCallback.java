// Stand-in for the UMeng push unregistration callback; the stand-in never unregisters.
package com.umeng.message;

public interface IUmengUnregisterCallback {

    void onUnregistered(String response);
}
