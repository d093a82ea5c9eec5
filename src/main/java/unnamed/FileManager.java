package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** 
 * File Manager
 */
public class FileManager {
	private static final String TAG = "FileManager";
	
	/**
	 * One static lock serializes every FileManager call across all threads, including long stream
	 * copies.
	 */
	private static Object lock = new Object();
	public FileManager() {
		
	}
	/**
	 * Sums the sizes of the files directly in dir; subdirectories are skipped.
	 * @param dir File
	 * @return long
	 */
	public static long getDirectorySize(File dir) {
		synchronized(lock){
			long result = 0;
			File[] fileList = dir.listFiles();
			if(fileList != null) {
				for (int i = 0; i < fileList.length; i++) {
					if(!fileList[i].isDirectory()) {
						result += fileList[i].length();
					}
				}
			}		
			return result;
		}
	}
	
	/**
	 * Save data to filePath
	 * @param path Context 
	 * @param filePath String 
	 * @param data byte[]
	 * @return boolean
	 */
	public static boolean saveFile(Context path, String filePath, byte[] data) {
		synchronized(lock){
			FileOutputStream os = null;
			boolean result = true;
			try {
				// MODE_PRIVATE replaces any existing content. filePath must be a plain file name
				// without path separators.
				os = path.openFileOutput(filePath, Context.MODE_PRIVATE);
			} catch (FileNotFoundException e) {
				Log2.error(TAG, String.format("Error saving data to file. File %s not found.", filePath), e);
				result = false;
				return result;
			}
				
			try {
				os.write(data);
				os.flush();
				os.close();
				File f = new File(filePath);
				f.setLastModified(System.currentTimeMillis());
			} catch (IOException e) {
				Log2.error(TAG, "Error saving data to file. IO Exception thrown.", e);
				result = false;
			}
			return result;
		}
	}
	
	/**
	 * Reads the file at filePath into the given buffer.
	 * @param context
	 * @param filePath
	 * @param stream buffer to read into
	 * @return boolean
	 */
	public static boolean loadFile(Context context, String filePath, byte[] stream) {
		synchronized(lock){	
			FileInputStream is = null;
			boolean result = true;
			try {
				is = context.openFileInput(filePath);
			} catch (FileNotFoundException e) {
				Log2.error(TAG, String.format("Error saving data to file. File %s not found.", filePath), e);
				result = false;
				return result;
			}
	
			try {
				// A single read call. It may fill less than the buffer, and the byte count is not
				// returned.
				is.read(stream);
				is.close();
				File f = new File(filePath);
				f.setLastModified(System.currentTimeMillis());
			} catch (IOException e) {
				Log2.error(TAG, "Error saving data to file.", e);
				result = false;
			}
			return result;
		}
	}
	/**
	 * @param is InputStream
	 * @param stream OutputStream
	 */
	public static void copyStream(InputStream is, OutputStream stream) {
		// Copies in 1024-byte chunks until read returns -1. Any exception ends the copy silently,
		// and neither stream is closed here.
		synchronized(lock){
			try {
				final int buffer_size = 1024;
				byte[] bytes = new byte[buffer_size];
				while (true) {
					int count = is.read(bytes, 0, buffer_size);
					if (count == -1) {
						break;
					}
					stream.write(bytes, 0, count);
				}
			} catch (Exception ex) {
			}
		}
	}
}
