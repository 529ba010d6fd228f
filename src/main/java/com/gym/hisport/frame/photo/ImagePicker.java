/*
 * Starts the camera, gallery and crop activities with request codes 3004, 3222 and 3333, writing
 * images under mssports/CameraCache on external storage. The static tempFile names the file the
 * camera or crop activity writes to, and PhotoResultHandler reads it when the result returns.
 * Capture always reuses tmp_head.jpg, while each crop gets a new time-stamped file.
 */
package com.gym.hisport.frame.photo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.gym.hisport.frame.util.DateUtil;

import java.io.File;
import java.io.IOException;

public class ImagePicker {
    private Activity activity;
    private File cacheDir = null;
    /**
     * Static so PhotoResultHandler can reach it without this object; each takePhoto or cropPhoto
     * call replaces it.
     */
    public static File tempFile;
    public ImagePicker(Activity activity) {
        this.activity = activity;

        // If storage is not mounted now, cacheDir stays null and takePhoto later returns without
        // starting anything.
        ensureCacheDir();
    }


    /**
     * Returns null when storage is not mounted. Names are the current time down to the second, so
     * two crops in the same second get the same name, and createNewFile leaves the existing file
     * in place.
     */
    private File createImageFile() {
        File file = null;
        if (isSdCardMounted()) {
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            String imageName = DateUtil.formatCurrentDate("yyyyMMddHHmmss") + ".jpg";
            file = new File(cacheDir, imageName);
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.toString();
            }
        }
        return file;
    }
    private File ensureCacheDir()
    {
        // Builds the directory once; later calls return the cached File.
        if (cacheDir == null && isSdCardMounted()) {
            cacheDir = new File(Environment.getExternalStorageDirectory() + "/mssports/CameraCache");
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
        }
        return cacheDir;
    }
    private void ensureTempFile()
    {
        // Creates the parent directories and an empty file only when the file is missing.
        if(!tempFile.exists()){
            tempFile.getParentFile().mkdirs();
            try {
                tempFile.createNewFile();
            } catch (Exception e) {
                e.toString();
            }
        }
    }
    public void takePhoto() {
        // Capture needs an existing cache directory to write into.
        if (cacheDir == null || cacheDir.exists() == false) {
            return;
        }
        Intent takeIntent = null;
        // 调用系统相机
        if (activity.getPackageManager().getLaunchIntentForPackage("com.android.camera") != null) {
            takeIntent = new Intent();
            takeIntent.setPackage("com.android.camera");
            takeIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            takeIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        }

        //Set系统默认图片存储路径
        tempFile = new File(cacheDir, "tmp_head.jpg");
        // The camera writes into tmp_head.jpg through EXTRA_OUTPUT, replacing the previous
        // capture, and the result returns as 3004.
        try {
            tempFile.createNewFile();
            ensureTempFile();
            takeIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
            activity.startActivityForResult(takeIntent, 3004);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Asks for a 1:1 crop scaled to width by height, for example 320 by 320 from
     * PhotoResultHandler. With return-data false, the image comes back through the file in
     * tempFile rather than in the result intent, under 3333.
     */
    public void cropPhoto(Uri dataUri, int width, int height) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(dataUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);

        tempFile = createImageFile();//使用动态文件名
        ensureTempFile();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra("noFaceDetection", true); // no face detection
        intent.putExtra("return-data", false);
        activity.startActivityForResult(intent, 3333);
    }

    /**
     * The gallery result returns as 3222, with the chosen image's Uri in the intent data.
     */
    public void pickPhoto() {
        Intent pickIntent = new Intent(Intent.ACTION_PICK);
        pickIntent.setType("image/*");
        activity.startActivityForResult(pickIntent, 3222);
    }

    /**
     * Only MEDIA_MOUNTED counts, so storage mounted read-only is treated as missing.
     */
    public boolean isSdCardMounted() {
        String sdState = Environment.getExternalStorageState();
        return sdState.equals(Environment.MEDIA_MOUNTED);
    }

}
