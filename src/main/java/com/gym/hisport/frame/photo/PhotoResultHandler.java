/*
 * Routes onActivityResult by the request codes ImagePicker uses and hands the final image File to
 * a ResultCallback. The image Uri comes from the intent data, or else from ImagePicker.tempFile.
 * With cropping on, camera and gallery images go through cropPhoto and return under 3333; with it
 * off, they are compressed to 640 by 960 right away. cropEnabled is static and getInstance resets
 * it to false, so setCropEnabled must be chained after each getInstance.
 */
package com.gym.hisport.frame.photo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.gym.hisport.frame.util.ImageUtil;
import com.gym.hisport.frame.util.StringUtil;

import java.io.File;

public class PhotoResultHandler {
    /**
     * The crop size passed to cropPhoto: 320 by 320 pixels.
     */
    private int outputWidth = 320;
    private int outputHeight = 320;
    private static boolean cropEnabled;

    private static PhotoResultHandler instance;

    public static PhotoResultHandler getInstance() {
        if (instance == null) {
            instance = new PhotoResultHandler();
        }
        // Reset on every call, so cropping is off unless setCropEnabled follows this call.
        cropEnabled = false;
        return instance;
    }

    public PhotoResultHandler setCropEnabled(boolean value) {
        cropEnabled = value;
        return instance;
    }

    private void handleSelectedUri(Activity activity, boolean cropEnabled, ImagePicker imagePicker,
                                   int outputX, int outputY, ResultCallback callback, Uri selectedImageUri) {
        // The crop output and the compressed file need external storage, so nothing runs without
        // it.
        if (!imagePicker.isSdCardMounted()) {
            StringUtil.showToast(activity, "未找到存储卡！");
            return;
        }
        if (cropEnabled) {
            imagePicker.cropPhoto(selectedImageUri, outputX, outputY);
        } else {
            String selectedImagePath = ImageUtil.getRealPathFromUri(activity, selectedImageUri);
            // When the Uri cannot be resolved to a path, the callback is not called.
            if (StringUtil.isNotEmpty(selectedImagePath)) {
                File file = ImageUtil.compressImage(new File(selectedImagePath), 640, 960);
                callback.onPhotoReady(file);
            }
        }
    }

    public void onActivityResult(Activity activity, Intent data, int requestCode, int resultCode,
            ImagePicker imagePicker, ResultCallback callback) {
        // Only a cancel stops here; any other result code goes on.
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }
        Uri selectedImageUri = null;
        if (data != null) {
            selectedImageUri = data.getData();
        }
        // When the intent gives no Uri, the file set by the last takePhoto or cropPhoto stands in
        // for it.
        if (selectedImageUri == null && ImagePicker.tempFile != null) {
            selectedImageUri = Uri.fromFile(ImagePicker.tempFile);
        }
        if (selectedImageUri != null) {
            switch (requestCode) {
            case 3004: {
                if (cropEnabled) {
                    imagePicker.cropPhoto(selectedImageUri, outputWidth, outputHeight);
                } else {
                    // Compresses the captured tempFile directly rather than going through
                    // selectedImageUri.
                    callback.onPhotoReady(ImageUtil.compressImage(ImagePicker.tempFile, 640, 960));
                }
                break;
            }
            case 3222: {
                handleSelectedUri(activity, cropEnabled, imagePicker, outputWidth, outputHeight, callback,
                        selectedImageUri);
                break;
            }
            case 3333: {
                // The cropped file goes back as the crop activity wrote it, without further
                // compression.
                callback.onPhotoReady(ImagePicker.tempFile);
                break;
            }
            }
        } else {
            // Reached when there is neither an intent Uri nor a tempFile.
            StringUtil.showToast(activity, "获取图片失败!");
        }
    }

    public interface ResultCallback {
        void onPhotoReady(File file);
    }

}
