/*
 * Prepares shared storage before the subclass initializes. onCreate creates the poster and photo
 * directories under a package-specific path, keeps the cache directory in a static field, and
 * initializes LocationWatcher. It then calls the subclass hooks, onInitializeDependencies first
 * and then onInitialize.
 */
package com.brabelio.common.application;

import android.app.Application;
import android.content.Context;

import java.io.File;

import unnamed.ImageCategory;
import unnamed.LocationWatcher;

public abstract class BrabelioApplication extends Application {
	/**
	 * Static so that getCachedDirectory works without a context. It stays null until onCreate has
	 * run.
	 */
	private static File cacheDirectory;
	
	private static final boolean DEBUG = false;

	public abstract void onInitialize();

	public abstract void onInitializeDependencies();

	@Override
	public void onCreate() {
		super.onCreate();

		File postersDir = getMediaDirectory(this, ImageCategory.POSTER);
		File photosDir = getMediaDirectory(this, ImageCategory.PHOTO);

		postersDir.mkdirs();
		photosDir.mkdirs();
		
		cacheDirectory = getCacheDir();

		LocationWatcher.getInstance().init(this);

		// Dependencies are set up before onInitialize, so the subclass's initialization can rely
		// on them.
		onInitializeDependencies();

		onInitialize();
	}

	private String getStorageRoot(Context context) {
		// The path is relative, for example "sdcard/Android/data/<package>/files/" followed by the
		// category's directory name.
		return String.format("sdcard/Android/data/%s/files/",
				context.getPackageName());
	}

	private File getMediaDirectory(Context context,
	                               ImageCategory imageCategory) {
		String dirName = imageCategory.getDirectory();
		String root = getStorageRoot(context);

		String path = root + dirName;

		File directory = new File(path);
		return directory;
	}
	
	public static File getCachedDirectory(){
		return cacheDirectory;
	}
}
