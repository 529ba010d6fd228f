/*
 * Takes the photo file picked, and possibly cropped, for registration, stores it on
 * RegisterFragment as the avatar to upload, and previews it in the fragment's round head icon.
 */
package com.gym.hisport.logic.activity.fragment;

import com.gym.hisport.frame.base.ImageOptions;
import com.gym.hisport.frame.photo.PhotoResultHandler;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

class AvatarPickCallback implements PhotoResultHandler.ResultCallback {
    final RegisterFragment fragment;
    AvatarPickCallback(RegisterFragment registerFragment) {
        fragment = registerFragment;
    }

    @Override
    public void onPhotoReady(File outputFile) {
        // headFile is assigned before the null check, so a null result clears any earlier avatar
        // and clickRegister then passes null.
        fragment.headFile = outputFile;
        if (outputFile != null) {
            String uri = "file://" + fragment.headFile.getAbsolutePath();
            ImageLoader.getInstance().displayImage(uri, fragment.headIcon, ImageOptions.getDisplayOptions());
        }
    }
}
