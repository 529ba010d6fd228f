/*
 * Hands out one shared image-loader options object, built on the first getDisplayOptions call and
 * returned unchanged by every later call.
 */
package com.gym.hisport.frame.base;

import com.gym.hisport.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Display options of the image loader: cached in memory and on disk, with a grey placeholder
 * while loading and for an empty or failed address.
 */
public class ImageOptions {
	private static DisplayImageOptions options;

	public static DisplayImageOptions getDisplayOptions() {
		if (options == null) {
			// The same placeholder drawable covers loading, an empty address and failure, so a
			// failed image looks the same as one still loading.
			options = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.img_nullpic_gray_140x140)
					.showImageForEmptyUri(R.drawable.img_nullpic_gray_140x140)
					.showImageOnFail(R.drawable.img_nullpic_gray_140x140)
					.cacheInMemory(true).cacheOnDisk(true).build();
		}
		return options;
	}
}
