package com.gym.hisport.logic.activity;

import com.gym.hisport.frame.base.ImageOptions;
import com.gym.hisport.frame.photo.PhotoResultHandler;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

class UsersEditInfoPhotoCallback implements PhotoResultHandler.ResultCallback
{
	final UsersEditInfoActivity activity;

	UsersEditInfoPhotoCallback(UsersEditInfoActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onPhotoReady(File file)
	{
		// A null file leaves both photoFile and the icon unchanged.
		if (file != null)
		{
			activity.photoFile = file;

			String uri = "file://" + file.getAbsolutePath();
			ImageLoader.getInstance().displayImage(uri, activity.userIcon,
					ImageOptions.getDisplayOptions());
		}
	}
}
