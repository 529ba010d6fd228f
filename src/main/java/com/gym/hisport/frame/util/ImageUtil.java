/*
 * Bitmap helpers for loading, rescaling, rotating and saving images, plus lookups of a gallery
 * URI's path and a file's EXIF rotation. compressImage chains them: it reads the EXIF rotation,
 * decodes the file, scales it with scaleToFit and rotates it upright. It then writes the result as
 * temp.jpg under a cache folder on external storage through NativeUtil at quality 50. Every
 * compressImage call reuses that one output name.
 */
package com.gym.hisport.frame.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.gym.hisport.frame.bitherutil.NativeUtil;

import java.io.File;
import java.io.IOException;

public class ImageUtil {
	/**
	 * 等比例缩放
	 * 
	 * @param boundWidth
	 * @param boundHeight
	 * @param source
	 * @return
	 */
	private static Bitmap scaleToFit(int boundWidth, int boundHeight,
			Bitmap source) {
		int sourceWidth = source.getWidth();
		int sourceHeight = source.getHeight();

		float scale;

		// 以与目标尺寸相差较小的一边为基准缩放
		int widthDiff = Math.abs(sourceWidth - boundWidth);
		int heightDiff = Math.abs(sourceHeight - boundHeight);
		Matrix m = new Matrix();
		
		// Scales uniformly by the side whose size is closer to its bound, so the other side may
		// end up above or below its bound. For example, a 4000x3000 source with a 1000x800 bound
		// has diffs of 3000 and 2200, so height wins: the scale is 800/3000, about 0.267, giving
		// roughly 1067x800.
		if (widthDiff < heightDiff) {
			scale = (float) boundWidth / sourceWidth;
			m.postScale(scale, scale);
		} else {
			scale = (float) boundHeight / sourceHeight;
			m.postScale(scale, scale);
		}
		
		// Applies the matrix with filtering; the source bitmap is left for the caller to release.
		return Bitmap.createBitmap(source, 0, 0, sourceWidth, sourceHeight, m, true);
	}	
	
	/**
	 * 旋转图片
	 * 
	 * @param angle
	 * @param bitmap
	 * @return Bitmap
	 */
	public static Bitmap rotateBitmap(int angle, Bitmap bitmap) {
		Matrix matrix = new Matrix();
		// createBitmap moves the rotated result back into view, so 90 and 270 degrees swap width
		// and height.
		matrix.postRotate(angle);
		return Bitmap.createBitmap(bitmap, 0, 0,
				bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}
	
	/**
	 * 缩放
	 * 
	 * @param bitmap
	 * @param w
	 * @param h
	 * @return Bitmap
	 */
	public static Bitmap scaleToSize(Bitmap bitmap, int w, int h) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();

		Matrix m = new Matrix();
		// Separate x and y factors stretch the bitmap to exactly w by h, ignoring aspect ratio;
		// for example, 200x100 to 100x100 uses factors 0.5 and 1.0.
		m.postScale((float) w / width, (float)h / height);
		
		return Bitmap.createBitmap(bitmap, 0, 0, width, height, m, true);
	}
	
	/**
	 * 读取本地图片
	 * 
	 * @param url
	 * @return Bitmap
	 */
	public static Bitmap loadBitmap(String url) {
		Bitmap bmp = null;
		
		try {
			File file = new File(url);
			// A missing file returns null. A file that cannot be decoded also gives null, and
			// exceptions are logged and swallowed.
			if (file.exists()) {
				// 这里可能会出现OOM
				bmp = BitmapFactory.decodeFile(file.getAbsolutePath());
			}
		} catch (Exception e) {
			Log.e("ImageUtil", e.toString());
		}
		
		return bmp;
	}
	
	/**
	 * 保存图片
	 * 
	 * @param bitmap
	 * @return File
	 * @throws IOException 
	 */
	public static File saveBitmap(Bitmap bitmap, String fname) throws IOException {		
		// The output folder is yqandroid/CameraCache under the external storage root, created on
		// demand.
		File file = new File(Environment.getExternalStorageDirectory() + "/yqandroid/CameraCache");
		if (!file.exists()) {
			file.mkdirs();
		}
		
		File outputImage = new File(file, fname);		
		// createNewFile does nothing when the file already exists.
		outputImage.createNewFile();
		
		NativeUtil.saveBitmap(bitmap, 50, outputImage.getAbsolutePath(), true);
		// The bitmap is recycled after saving, so the caller must not use it again.
		bitmap.recycle();
		
		return outputImage;
	}
	
	/**
	 * 压缩图片到指定尺寸
	 * 
	 * @param sourceFile
	 * @param width
	 * @param height
	 * @return File
	 */
	public static File compressImage(File sourceFile, int width, int height) {				
		// 转正并缩放，然后在缓存目录下生成一张新的图片文件
		int angle = getExifRotation(sourceFile.getAbsolutePath());
		
		File destFile = null;
		Bitmap target;		
		Bitmap source = loadBitmap(sourceFile.getAbsolutePath());
		// A missing or undecodable file makes the whole method return null, and a failed save also
		// leaves destFile null.
		if (source == null)
			return null;
		Bitmap t = scaleToFit(width, height, source);
		// Scaling happens before rotation, so width and height are matched against the image as
		// stored. A photo tagged 90 degrees is therefore scaled by its sideways dimensions.
		target = rotateBitmap(angle, t);
		try {			
			destFile = saveBitmap(target, "temp.jpg");
		} catch (Exception e) {
			e.printStackTrace();
		}			
		
		return destFile;
	}
	
	public static String getRealPathFromUri(Context context, Uri contentUri) {
	    Cursor cursor = null;
	    String[] proj = { MediaStore.Images.Media.DATA };
	    String res = null;
	    // Queries the media DATA column for the URI. It returns null when the cursor is null or
	    // empty; otherwise it returns the first row's path, which may itself be null.
	    cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
	    if (cursor !=null) {
		    if(cursor.moveToFirst()) {
		        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		        res = cursor.getString(column_index);
	    	}
		    		    
		    cursor.close();
		}
	    
	    return res;
	}
	
	/**
	 * 获取图片旋转角度
	 * 
	 * @return int
	 */
	public static int getExifRotation(String imgPath){  
	      try  {  
	    	 int rotation = 0;
	         // Create an ExifInterface based on the file path to the image.  
	         ExifInterface exif = new ExifInterface(imgPath);  
	         // Obtain the image's rotation information.  
	         int rotationInfo = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);  
	         // Set rotation degrees according to information about rotation.  
	         switch(rotationInfo) {  
	              // Only the three pure rotation codes map to degrees. Mirrored orientations and a
	              // missing tag fall through and keep 0.
	              case ExifInterface.ORIENTATION_ROTATE_90:  
	                 rotation = 90;  
	                 break;  
	              case ExifInterface.ORIENTATION_ROTATE_180:  
	                 rotation = 180;  
	                 break;  
	              case ExifInterface.ORIENTATION_ROTATE_270:  
	                 rotation = 270;  
	                 break;  
	          }   
	         
	         return rotation;
	     } catch (IOException e) {  
	    	 e.printStackTrace();  
	     }  
	     
	     // Reached only when the EXIF data cannot be read; such images are treated as unrotated.
	     return 0;
	}  
}
