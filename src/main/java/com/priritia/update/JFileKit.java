package com.priritia.update;

import android.content.Context;

import java.io.File;

/**
 * Where the updater keeps its downloads.
 */
public class JFileKit {

	/**
	 * The app's external files directory for the given type (null: its root), or the internal files
	 * directory when no external storage is mounted.
	 */
	public static String getFilePath(Context context, String type) {
		File dir = context.getExternalFilesDir(type);
		if (dir == null) {
			dir = type == null ? context.getFilesDir() : new File(context.getFilesDir(), type);
		}
		return dir.getAbsolutePath();
	}
}
