// Stand-in for the UMeng push registrar: the device token PushAgent.enable made ("" before).
package com.umeng.message;

import android.content.Context;

public class UmengRegistrar {

    /**
     * Held only in memory for this process; the UMeng SDK keeps the token across restarts.
     */
    static String registrationId = "";

    public static String getRegistrationId(Context context) {
        return registrationId;
    }
}
