/*
 * Measures a file, or a directory recursively, in bytes and reports the size either as a display
 * string with a B/KB/MB/GB suffix or as a double in a chosen unit. Both public entry points share
 * the same measurement path and differ only in the final conversion. Any exception during
 * measurement leaves the size at 0.
 */
package app.core.util;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class FileSizeUtils {
	public static final int UNIT_BYTE = 1;
	public static final int UNIT_KB = 2;
	public static final int UNIT_MB = 3;
	public static final int UNIT_GB = 4;

	private static double toUnitValue(long totalSizeAsByte, int unit) {
		double unitValue = 0;
		// Locale.US keeps the decimal separator a dot so Double.valueOf can parse the text. The
		// value is thus rounded to two decimals: 1536 bytes in UNIT_KB gives 1.5. An unknown unit
		// returns 0.
		DecimalFormat format = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
		switch (unit) {
			case UNIT_BYTE:
				unitValue = Double.valueOf(format.format((double) totalSizeAsByte)).doubleValue();
				break;
			case UNIT_KB:
				unitValue = Double.valueOf(format.format(totalSizeAsByte / 1024.0)).doubleValue();
				break;
			case UNIT_MB:
				unitValue = Double.valueOf(format.format(totalSizeAsByte / 1048576.0)).doubleValue();
				break;
			case UNIT_GB:
				unitValue = Double.valueOf(format.format(totalSizeAsByte / 1073741824.0)).doubleValue();
				break;
		}
		return unitValue;
	}

	private static String formatSize(long size) {
		// Uses the default locale's separator with "#.00", so 1536 bytes shows as 1.50KB and 512
		// as 512.00B; zero is special-cased to 0B.
		DecimalFormat format = new DecimalFormat("#.00");
		String fileSizeString = "";
		if (size == 0) {
			fileSizeString = "0B";
		} else if (size < 1024) {
			fileSizeString = format.format((double) size) + "B";
		} else if (size < 1048576) {
			fileSizeString = format.format(size / 1024.0) + "KB";
		} else if (size < 1073741824) {
			fileSizeString = format.format(size / 1048576.0) + "MB";
		} else {
			fileSizeString = format.format(size / 1073741824.0) + "GB";
		}

		return fileSizeString;
	}

	public static String getFileSize(String filePath) {
		long size = 0;
		File f = new File(filePath);
		try {
			if (f.isDirectory()) {
				size = getDirectorySize(f);
			} else {
				size = getSingleFileSize(f);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("获取文件大小", "获取失败!");
		}

		return formatSize(size);
	}

	/**
	 * 获取文件指定单位的大小
	 *
	 * @param filePath 文件路径
	 * @param unit     单位
	 * @return double值的大小
	 */
	public static double getFileSizeIn(String filePath, int unit) {
		long size = 0;
		File f = new File(filePath);
		try {
			if (f.isDirectory()) {
				size = getDirectorySize(f);
			} else {
				size = getSingleFileSize(f);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("获取文件大小", "获取失败!");
		}

		return toUnitValue(size, unit);
	}

	@SuppressWarnings("resource")
	private static long getSingleFileSize(File f) throws Exception {
		long size = 0;
		if (f.exists()) {
			InputStream is;
			is = new FileInputStream(f);
			try {
				// The size is whatever available() reports for a freshly opened stream. A missing
				// path is instead created as an empty file and counts as 0.
				size = is.available();
			} finally {
				is.close();
			}
		} else {
			f.createNewFile();
			Log.e("获取文件大小", "文件不存在!");
		}

		return size;
	}

	private static long getDirectorySize(File f) throws Exception {
		long size = 0;
		// Sums sizes recursively through subdirectories. If listFiles returns null, the exception
		// reaches the public caller, which reports 0.
		File flist[] = f.listFiles();
		for (int i = 0; i < flist.length; i++) {
			if (flist[i].isDirectory()) {
				size = size + getDirectorySize(flist[i]);
			} else {
				size = size + getSingleFileSize(flist[i]);
			}
		}
		return size;
	}
}
