/*
 * Acts as a process-wide broadcaster: sendMessage posts an int, with an optional object, to its
 * Handler. MessageHandler then delivers message 999 as an ApiResponse and hands every other
 * message to each registered receiver. scheduleTask repeats a message id from a Timer thread. The
 * handler moves each message onto its own thread before delivery, and the receiver list is guarded
 * by synchronized methods.
 */
package com.gym.hisport.frame.message;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 消息中心，相当于一个分发事件的局部广播器
 * 
 * 
 */
public class MessageCenter {
	private static MessageCenter instance;
	private static Handler handler;
	List<MessageReceiver> receivers = new ArrayList<MessageReceiver>();
	Timer timer;

	public synchronized static MessageCenter getInstance() {
		if (instance == null) {
			instance = new MessageCenter();
		}

		return instance;
	}

	protected MessageCenter() {
		// A Handler built with no Looper argument binds to the calling thread, so getInstance must
		// first be called on a thread that has a Looper.
		handler = new MessageHandler(this);
		timer = new Timer();
	}

	public TimerTask scheduleTask(int message, long delay, long period) {
		ScheduledTask task = new ScheduledTask(this, message);
		timer.schedule(task, delay, period);
		return task;
	}

	/**
	 * Adding a receiver that is already present is ignored, so each receiver is called once per
	 * message.
	 */
	public synchronized void addReceiver(MessageReceiver receiver) {
		if (!receivers.contains(receiver)) {
			receivers.add(receiver);
		}
	}

	public boolean sendMessage(int message) {
		Message msg = handler.obtainMessage(message);
		return handler.sendMessage(msg);
	}

	public boolean sendMessage(int message, Object content) {
		Message msg = handler.obtainMessage(message, content);
		return handler.sendMessage(msg);
	}

	/**
	 * The receivers as they are now, for a dispatch that receivers or other threads may change.
	 */
	synchronized List<MessageReceiver> copyOfReceivers() {
		return new ArrayList<MessageReceiver>(receivers);
	}

	public synchronized void removeReceiver(MessageReceiver receiver) {
		if (receivers.contains(receiver)) {
			receivers.remove(receiver);
		}
	}
}
