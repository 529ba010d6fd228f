/*
 * Dialog button listener that dials the stored number with an ACTION_CALL intent started from the
 * given activity, then closes the dialog.
 */
package com.gym.hisport.frame.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class CallClickListener implements DialogInterface.OnClickListener {
	final String numToCall;
	final Activity activity;
	
	CallClickListener(String numToCall, Activity activity) {
		this.numToCall = numToCall;
		this.activity = activity;
	}
	
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The number is appended to the tel: scheme as given, so it must already be a dialable
        // string.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + this.numToCall));
        activity.startActivity(intent);
        dialog.dismiss();
    }
}
