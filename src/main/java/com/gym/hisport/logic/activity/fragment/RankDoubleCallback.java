package com.gym.hisport.logic.activity.fragment;

import com.gym.hisport.frame.api.ApiCallback;

import java.util.ArrayList;

class RankDoubleCallback extends ApiCallback {

	final RankDoubleFragment fragment;

	RankDoubleCallback(RankDoubleFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Each successful ranking response calls refreshList on the fragment.
	 */
	@Override
	public void onSuccess(Object obj) {
		ArrayList clubsList = (ArrayList) obj;
		fragment.refreshList();
	}

}
