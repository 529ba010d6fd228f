/*
 * Reads an asset file, or any input stream, fully into a UTF-8 string and closes the stream
 * afterwards. readAsset opens the asset and hands the stream to readStream.
 */
package com.gym.hisport.frame.util;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.util.EncodingUtils;

public class AssetReader {

	public static String readAsset(Context context, String filename)
			throws IOException {
		InputStream stream = context.getResources().getAssets().open(filename);
		return readStream(stream);
	}

	public static String readStream(InputStream stream) {
		String result = "";
		try {
			InputStream is = stream;
			int size = is.available();
			// Read
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();
			// byte buffer into a string
			result = EncodingUtils.getString(buffer, "UTF-8");
		} catch (IOException e) {
			// Rethrow the checked exception without declaring it
			throw AssetReader.<RuntimeException>sneakyThrow(e);
		}
		return result;
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
		throw (T) t;
	}
	
}
