/*
 * Holds the app's folder paths for logs and image cache, appends timestamped log lines, reads
 * asset text and hashes files. The static paths start under the external storage root; on Android
 * 10 (Q) and later init re-points APP_PAth and LOG_PATH to the app's private files directory, so
 * it must run before writeLog. Below Q, init creates the folder chain under external storage
 * instead. Image files come from getImageCacheFile, whose two variants pick different locations.
 */
package com.brinevan.logistics.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.UUID;

public class FileUtils {

	/**
	 * Computed once at class load; each path extends the previous one, so folders must be created
	 * parent first.
	 */
	private static String SD_CARD_DIR = Environment.getExternalStorageDirectory().getAbsolutePath();
	private static String BASE_PATH = SD_CARD_DIR + "/ygw";
	private static String APP_PAth = BASE_PATH + "/logistics";
	private static String LOG_PATH = APP_PAth + "/log";
	private static String IMAGE_CACHE_PATH = APP_PAth + "/cache";

	/**
	 * 文件初始化
	 * 
	 * @param context
	 *            上下文
	 */
	public static void init(Context context) {
		// mkdir creates one level only, so each level is made in parent-to-child order; mkdir
		// results are ignored.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
			File basePathFile = new File(BASE_PATH);
			if (!basePathFile.exists()) {
				basePathFile.mkdir();
			}
			File ygwPathFile = new File(APP_PAth);
			if (!ygwPathFile.exists()) {
				ygwPathFile.mkdir();
			}
			File logPathFile = new File(LOG_PATH);
			if (!logPathFile.exists()) {
				logPathFile.mkdir();
			}
			File imageCachePathFile = new File(IMAGE_CACHE_PATH);
			if (!imageCachePathFile.exists()) {
				imageCachePathFile.mkdir();
			}
		} else {
			// IMAGE_CACHE_PATH keeps its external value here; from Q on, image files go through
			// getImageCacheFile(Context) instead.
			APP_PAth = context.getFilesDir().getPath();
			LOG_PATH = APP_PAth + "/log";
			File logPathFile = new File(LOG_PATH);
			if (!logPathFile.exists()) {
				logPathFile.mkdir();
			}
		}
	}

	/**
	 * Appends one line ending in CR LF to filePath/fileName; I/O errors are printed and swallowed,
	 * so callers cannot tell whether a write failed.
	 */
	private static void write(String filePath, String fileName, String message) {
		File file = new File(filePath, fileName);
		RandomAccessFile randomFile = null;
		try {
			// 只有低于sdk29才预先创建日志文件
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && !file.exists()) {// 如果文件不存在
				// RandomAccessFile in "rw" mode also creates a missing file, so from Q on the open
				// below makes it.
				file.createNewFile();
			}
			// 打开一个随机访问文件流，按读写方式
			randomFile = new RandomAccessFile(filePath + "/" + fileName, "rw");
			// 文件长度，字节数
			long fileLength = randomFile.length();
			// 将写文件指针移到文件尾。
			randomFile.seek(fileLength);
			// Seeking to the current length turns each write into an append, keeping earlier
			// lines; getBytes uses the platform default charset.
			randomFile.write((message + "\r\n").getBytes());
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Closing in finally releases the handle even after a failed write.
			if (randomFile != null) {
				try {
					randomFile.close();
				} catch (IOException ex) {
					ex.printStackTrace();
				}
			}
		}
	}

	public static void writeLog(String message) {
		// The file name uses one DateUtils pattern and the line prefix another, so all lines whose
		// first-pattern text matches land in the same file; the message follows a "|" after the
		// timestamp.
		String fileName = "log_" + DateUtils.DateToStringYYYY_MM_DD__HH_MM_SS(new Date(), DateUtils.DATE_TO_STRING_DETAIAL_PATTERN_1) + ".txt";
		String msg = DateUtils.DateToStringYYYY_MM_DD__HH_MM_SS(new Date(), DateUtils.DATE_TO_STRING_DETAIAL_PATTERN) + "|" + message;
		write(LOG_PATH, fileName, msg);
	}

	/*
	 * 读本地assets文件的操作
	 */
	public static String getJson(String fileName, Context context) {
		// 将json数据变成字符串
		StringBuilder stringBuilder = new StringBuilder();
		try {
			// 获取assets资源管理器
			AssetManager assetManager = context.getAssets();
			// 通过管理器打开文件并读取
			try (BufferedReader bf = new BufferedReader(new InputStreamReader(assetManager.open(fileName)))) {
				String line;
				while ((line = bf.readLine()) != null) {
					stringBuilder.append(line);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return stringBuilder.toString();
	}

	/**
	 * Ignores the SDK level and always targets the external IMAGE_CACHE_PATH, creating its base,
	 * parent and cache folders, then returns a UUID-named file that is not yet created.
	 */
	public static File getImageCacheFile() {
		File basePathFile = new File(BASE_PATH);
		if (!basePathFile.exists()) {
			basePathFile.mkdir();
		}
		File ygwPathFile = new File(IMAGE_CACHE_PATH).getParentFile();
		if (!ygwPathFile.exists()) {
			ygwPathFile.mkdir();
		}
		File imageCachePathFile = new File(IMAGE_CACHE_PATH);
		if (!imageCachePathFile.exists()) {
			imageCachePathFile.mkdir();
		}
		return new File(IMAGE_CACHE_PATH + "/" + UUID.randomUUID() + ".jpg");
	}

	/**
	 * Below Q this matches the context-free variant; from Q on createTempFile makes a real empty
	 * file in the app cache directory and returns null when that fails.
	 */
	public static File getImageCacheFile(Context context) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
			File basePathFile = new File(BASE_PATH);
			if (!basePathFile.exists()) {
				basePathFile.mkdir();
			}
			File ygwPathFile = new File(APP_PAth);
			if (!ygwPathFile.exists()) {
				ygwPathFile.mkdir();
			}
			File imageCachePathFile = new File(IMAGE_CACHE_PATH);
			if (!imageCachePathFile.exists()) {
				imageCachePathFile.mkdir();
			}
			return new File(IMAGE_CACHE_PATH + "/" + UUID.randomUUID() + ".jpg");
		} else {
			File file = null;
			try {
				file = File.createTempFile("temp_", ".jpg", context.getCacheDir());
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (file != null)
				System.out.println(">>>>>> cache : " + file.getPath());
			else
				System.out.println(">>>>>> cache : " + file);
			return file;
		}
	}

	/**
	 * 根据文件得到文件的MD5
	 * 
	 * @param fileName
	 * @return 文件的MD5
	 */
	public static String getFileMD5(String fileName) {
		BigInteger bi = null;
		try {
			// Feeds the digest in 8 KB chunks; any read or algorithm failure leaves bi null and
			// the method returns null.
			byte[] buffer = new byte[8192];
			int len = 0;
			MessageDigest md = MessageDigest.getInstance("MD5");
			File f = new File(fileName);
			FileInputStream fis = new FileInputStream(f);
			while ((len = fis.read(buffer)) != -1) {
				md.update(buffer, 0, len);
			}
			fis.close();
			byte[] b = md.digest();
			bi = new BigInteger(1, b);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Signum 1 keeps the 128-bit value positive and %032x pads to 32 hex digits, so leading
		// zero bytes are not lost.
		return bi == null ? null : String.format("%032x", bi);
	}

}
