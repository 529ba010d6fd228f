/*
 * Takes the photo picked while editing a club, keeps the file as iconFile and displays it in the
 * club icon view.
 */
package com.gym.hisport.logic.activity;

import com.gym.hisport.frame.base.ImageOptions;
import com.gym.hisport.frame.photo.PhotoResultHandler;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

class EditClubsImageListener implements PhotoResultHandler.ResultCallback {

	final EditClubsActivity activity;
	
	EditClubsImageListener(EditClubsActivity activity) {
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
