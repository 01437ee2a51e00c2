/*
 * Static helpers for the external storage card: its path, the app folder under it, its mount state
 * and its free space.
 */
package cx.makaveli.anyappremote;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class AppSystemInformation {
	
	// Constant directory name
	public final static String SYSTEM_DIRECTORY = "AnyAppRemote";
	
	public static File getSdCardPath() {
		return Environment.getExternalStorageDirectory();
	}
	
	/**
	 * Only builds the path; the folder is not created or checked here.
	 */
	public static File getSysDirPath() {
		File sdCardPath = getSdCardPath();
		return new File(sdCardPath.getAbsolutePath() + "/" + SYSTEM_DIRECTORY);
	}
	
	public static boolean isSdCardMounted() {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}
	
	public static boolean isSdCardReadOnly() {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED_READ_ONLY);
	}
	
	/**
	 * Free space is block size times available blocks, for example 4096 × 262144 = 1073741824
	 * bytes; both are long, so the product is not cut to int range.
	 */
	public static long getSdCardFreeSpaceInBytes() {
		File sdCardPath = Environment.getExternalStorageDirectory();
		StatFs stat = new StatFs(sdCardPath.getPath());
		long blockSize = stat.getBlockSize();
		long availableBlocks = stat.getAvailableBlocks();
		return blockSize * availableBlocks;
	}
	
	public static long getSdCardFreeSpaceInMB() {
		// Integer division truncates, so 900 KB free gives 0 MB and 1.5 MB gives 1.
		return getSdCardFreeSpaceInBytes() / (1024 * 1024);
	}
}
