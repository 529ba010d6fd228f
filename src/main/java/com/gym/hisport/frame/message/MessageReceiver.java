/*
 * Implemented by objects that want MessageCenter's broadcast messages.
 */
package com.gym.hisport.frame.message;

import android.os.Message;

public interface MessageReceiver {

	void onMessageReceiver(Message msg);
}
