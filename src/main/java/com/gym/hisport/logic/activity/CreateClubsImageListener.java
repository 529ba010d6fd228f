/*
 * Receives the chosen club photo, stores the file on the activity as iconFile and shows it in the
 * club icon view through the image loader.
 */
package com.gym.hisport.logic.activity;

import com.gym.hisport.frame.base.ImageOptions;
import com.gym.hisport.frame.photo.PhotoResultHandler;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

class CreateClubsImageListener implements PhotoResultHandler.ResultCallback {

	final CreateClubsActivity activity;
	
	CreateClubsImageListener(CreateClubsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPhotoReady(File imageFile) {
		if (imageFile != null) {
			activity.iconFile = imageFile;
			String imageUri = "file://" + imageFile.getAbsolutePath();
			ImageLoader.getInstance().displayImage(imageUri, activity.clubIcon, ImageOptions.getDisplayOptions());
		}
	}

}
