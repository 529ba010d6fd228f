package com.gym.hisport.frame.message;

import android.os.Handler;
import android.os.Message;

import com.gym.hisport.frame.api.ApiResponse;

class MessageHandler extends Handler {
	final MessageCenter center;

	MessageHandler(MessageCenter center) {
		this.center = center;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		// 特异性处理
		if (msg.what == 999) {
			Object o = msg.obj;
			// 999 carries an ApiResponse that is delivered on its own, never to the receivers.
			if (o instanceof ApiResponse) {
				ApiResponse apiResponse = (ApiResponse) o;
				apiResponse.deliver();
			}
			return;
		}

		// 广播消息
		for (MessageReceiver receiver : center.copyOfReceivers()) {
			// Every other message reaches all receivers in registration order; one that a receiver adds
			// or removes meanwhile takes effect from the next message.
			receiver.onMessageReceiver(msg);
		}
	}
}
