/*
 * Image-load listener holding one ImageViewPagerActivity whose progressBar field it hides
 * directly, so that field must exist before a load begins.
 */
package com.gym.hisport.logic.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Hides the progress bar once the image load completes or fails, after running the parent's
 * behaviour via super.
 */
class ImageViewPagerUserLoadingListener extends SimpleImageLoadingListener {

	final ImageViewPagerActivity activity;
	
	ImageViewPagerUserLoadingListener(ImageViewPagerActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		super.onLoadingComplete(imageUri, view, loadedImage);
		// Cancellation goes to onLoadingCancelled, not overridden here, so a cancelled load leaves
		// the bar as it was.
		activity.progressBar.setVisibility(View.GONE);
	}
	
	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		super.onLoadingFailed(imageUri, view, failReason);
		activity.progressBar.setVisibility(View.GONE);
	}

}
