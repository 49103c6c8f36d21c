/*
 * Gathers unrelated static helpers for an Android app: UI tweaks (pager scroll speed, soft
 * keyboard, bitmap blur), device and package queries, hashing and hex formatting, count and width
 * formatting, activity launching and process exit, and simple file reading. Several helpers take
 * no context and use BaseApplication.getAppContext() instead, so the application must be
 * initialised before they are called. The methods share no state. The only calls between them are
 * relaunchAndExit reusing launchActivity and getDeviceId hashing through md5Hex.
 */
package app.core.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.provider.Settings;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Interpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.obrevan.jiazhiquan.base.BaseApplication;
import com.obrevan.jiazhiquan.bean.DeviceInfo;
import com.obrevan.jiazhiquan.util.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class AppUtils {

	public static void setViewPagerScroller(Context context, ViewPager viewPager) {
		try {
			// Swaps the ViewPager's internal scroller through reflection by the field names "mScroller"
			// and "sInterpolator". If either field is missing, the catch blocks leave the pager unchanged.
			Field field = ViewPager.class.getDeclaredField("mScroller");
			field.setAccessible(true);
			Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
			interpolatorField.setAccessible(true);
			Scroller scroller = new Scroller(context, (Interpolator) interpolatorField.get(null)) {
				@Override
				public void startScroll(int startX, int startY, int dx, int dy, int duration) {
					// Ignores the duration ViewPager computes, so each scroll the pager starts on
					// this scroller lasts 300 ms. The pager's own static interpolator is reused,
					// so only the speed changes, not the easing.
					super.startScroll(startX, startY, dx, dy, 300);
				}
			};
			field.set(viewPager, scroller);
		} catch (NoSuchFieldException e) {
		} catch (IllegalAccessException e) {
		}
	}

	/**
	 * Returns true only when the given code is strictly greater than the installed version code;
	 * an equal or lower code, or a failed package lookup, gives false.
	 */
	public static boolean needsUpdate(Context context, int versionCode) {
		boolean needsUpdate = false;
		try {
			int localVersionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
			if (versionCode > localVersionCode) {
				needsUpdate = true;
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return needsUpdate;
	}

	// 复制到剪切板
	public static void copyToClipboard(Context context, String str) {
		// Null or empty text returns before the clipboard is touched, so no success toast appears
		// either.
		if (TextUtils.isEmpty(str))
			return;
		ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData mClipData = ClipData.newPlainText("Label", str);

		cm.setPrimaryClip(mClipData);
		ToastUtil.showOnMainThread(ToastUtil.TYPE_SUCCESS, "复制成功");
	}

	/**
	 * A null view or a missing input method service makes this a no-op; the application context is
	 * used, so the view only identifies the target.
	 */
	public static void showSoftInput(View view) {
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) BaseApplication.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm != null) {
				imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
			}
		}
	}

	public static void hideSoftInput(View view) {
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) BaseApplication.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm != null) {
				// The view supplies only the window token; HIDE_NOT_ALWAYS hides the keyboard
				// unless it was shown with SHOW_FORCED.
				imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}

	// 代码退出APP
	public static void killApp() {
		android.os.Process.killProcess(android.os.Process.myPid());
		// Reached only if killProcess has not already ended the process.
		System.exit(0);
	}

	public static void relaunchAndExit(@NonNull Context context, @NonNull  Class<? extends FragmentActivity> cls) {
		// launchActivity clears the existing task before System.exit ends this process, so the
		// target becomes the only activity once it starts.
		launchActivity(context,cls,null);
		System.exit(0);
	}

	/**
	 * 去掉特殊字符
	 */
	public static String filterSpecialChars(String string) {
		// Drops each char whose Unicode type is SURROGATE (either half of a supplementary
		// character such as most emoji) or OTHER_SYMBOL, so "a☆b😀" becomes "ab". A null string
		// throws NullPointerException.
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < string.length(); i++) {
			int type = Character.getType(string.charAt(i));
			if (type != Character.SURROGATE && type != Character.OTHER_SYMBOL) {
				sb.append(string.charAt(i));
			}
		}
		return sb.toString();
	}


	public static String getAndroidId() {
		// Never returns null: a null ID or any exception from the settings lookup yields an empty
		// string.
		String androidId = "";
		try {
			androidId = Settings.Secure.getString(BaseApplication.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
			if (androidId == null) {
				androidId = "";
			}
		} catch (Exception e) {
			e.printStackTrace();
			androidId = "";
		}
		return androidId;
	}

	public static Bitmap blurBitmap(Bitmap bitmap) {
		//Let's create an empty bitmap with the same size of the bitmap we want to blur
		if(Build.VERSION.SDK_INT > 16){
			// A mutable copy of the input is the output target, so the caller's bitmap is not
			// overwritten.
			Bitmap outBitmap = bitmap.copy(bitmap.getConfig(),true);
			//Instantiate a new Renderscript
			RenderScript rs = RenderScript.create(BaseApplication.getAppContext());
			//Create an Intrinsic Blur Script using the Renderscript
			ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
			//Create the Allocations (in/out) with the Renderscript and the in/out bitmaps
			Allocation allIn = Allocation.createFromBitmap(rs, bitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
			// The output allocation has the same type as the input, size and four 8-bit channels,
			// so copyTo can fill outBitmap directly.
			Allocation allOut = Allocation.createTyped(rs, allIn.getType());
			//Set the radius of the blur
			blurScript.setRadius(20.f);
			//Perform the Renderscript
			blurScript.setInput(allIn);
			blurScript.forEach(allOut);
			//Copy the final bitmap created by the out Allocation to the outBitmap
			allOut.copyTo(outBitmap);
			// Each call creates its own RenderScript context, so all of these objects are
			// destroyed here and only outBitmap outlives the call.
			allIn.destroy();
			allOut.destroy();
			blurScript.destroy();
			rs.destroy();
			return outBitmap;
		}
		return bitmap;
	}

	/**
	 * 获取友盟渠道名称
	 */
	public static String getUmengChannel(){
		try {
			ApplicationInfo appInfo = BaseApplication.getAppContext().getPackageManager()
					.getApplicationInfo(BaseApplication.getAppContext().getPackageName(),
							PackageManager.GET_META_DATA);
			// Reads the channel string from the application's manifest meta-data; a missing key
			// gives null, and the fallback literal below is returned only when the package lookup
			// itself fails.
			String channelName = appInfo.metaData.getString("UMENG_CHANNEL");
			return channelName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return "Umeng";
	}

	/**
	 * 获取设备信息
	 */
	public static String getDeviceInfo(){
		// Any exception leaves this empty, so callers get an empty string rather than partial
		// JSON.
		String deviceInf = "";
		try {
			System.out.println("############ device info ##############");
			// android版本
			String mAndroidVersion = android.os.Build.VERSION.RELEASE;
			// android SDK版本
			int mAndroidSDK = android.os.Build.VERSION.SDK_INT;
			// 手机品牌
			String mPhoneBrand = Build.BRAND;
			// 手机制造商
			String mPhoneFacturer = android.os.Build.MANUFACTURER;
			// 手机型号
			String mPhoneModel = android.os.Build.MODEL;
			// 手机设备名
			String mPhoneDevice = Build.DEVICE;

			// The JSON holds OS version, SDK level, brand, manufacturer, model, device name and
			// app version; the ABI list printed below goes only to standard output.
			DeviceInfo tmpInfo = new DeviceInfo(mAndroidVersion, mAndroidSDK, mPhoneBrand, mPhoneFacturer, mPhoneModel, mPhoneDevice, Utils.getSoftVersion());
			System.out.println("系统：Android");
			System.out.println("系统版本：" + mAndroidVersion);
			System.out.println("SDK版本：" + mAndroidSDK);
			System.out.println("品牌：" + mPhoneBrand);
			System.out.println("厂商：" + mPhoneFacturer);
			System.out.println("型号：" + mPhoneModel);
			System.out.println("设备：" + mPhoneDevice);
			System.out.println("软件版本：" + Utils.getSoftVersion());
			String[] mSupportedABIS = Build.SUPPORTED_ABIS;
			System.out.print("SUPPORTED_ABIS: ");
			for (String abi : mSupportedABIS) {
				System.out.print(abi + ",");
			}
			System.out.println();
			deviceInf = JsonUtils.toJson(tmpInfo);
			System.out.println(deviceInf);
			System.out.println("#######################################");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return deviceInf;
	}

	/**
	 * 判断是否为Arm设备
	 */
	public static boolean isArmDevice() {
		boolean armDevice = false;
		String[] mSupportedABIS = Build.SUPPORTED_ABIS;
		for (String abi : mSupportedABIS) {
			// Any one match among the supported ABIs is enough; a device listing only plain
			// armeabi or x86 ABIs returns false.
			if ("armeabi-v7a".equals(abi) || "arm64-v8a".equals(abi)) {
				armDevice = true;
			}
		}

		return armDevice;
	}

	public static boolean isEmptyString(final String str) {
		return str == null || str.length() == 0;
	}

	public static String getMimeSubtype(String path) {
		String mimeSubtype = null;
		File targetObject = new File(path);
		FileNameMap filenameMap = URLConnection.getFileNameMap();
		// The lookup uses the file-name extension. If the map gives "image/jpeg" for "a.jpg", the
		// result is "jpeg". An unknown extension gives null, and a type without a slash is
		// returned whole.
		String mimeType = filenameMap.getContentTypeFor(targetObject.getName());
		if (mimeType != null && mimeType.contains("/")) {
			String[] types = mimeType.split("/");
			mimeSubtype = types[1];
		} else {
			mimeSubtype = mimeType;
		}
		return mimeSubtype;
	}

	public static String getProcessName(Context context, int pid) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> l = am.getRunningAppProcesses();
		ActivityManager.RunningAppProcessInfo info;

		// Returns null when the system gives no process list or when no entry has the requested
		// pid.
		if (l == null) {
			return null;
		}
		Iterator<ActivityManager.RunningAppProcessInfo> i = l.iterator();

		while (i.hasNext()) {
			info = i.next();
			if(info.pid == pid)
				return info.processName;
		}
		return null;
	}

	public static int[] getScreenSize(Context context) {
		WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics displayMetrics = new DisplayMetrics();
		manager.getDefaultDisplay().getMetrics(displayMetrics);
		int[] screenSize = {displayMetrics.widthPixels, displayMetrics.heightPixels};
		return screenSize;
	}

	public static Locale getLocale(Context context) {
		// From API 24 the first entry of the default locale list is the top preference; earlier
		// releases read the single locale from the resource configuration.
		if (Build.VERSION.SDK_INT >= 24) {
			return LocaleList.getDefault().get(0);
		} else {
			return context.getResources().getConfiguration().locale;
		}
	}



	/**
	 * Chars above 255 count as two columns and others as one, so "ab中" measures 4. A supplementary
	 * character is counted per UTF-16 unit, so one emoji measures 4.
	 */
	public static int getDisplayWidth(String str) {
		int result = 0;
		for (int index = 0; index < str.length(); index++) {
			char ch = str.charAt(index);
			if (ch > 255) {
				result += 2;
			} else {
				result++;
			}
		}
		return result;

	}

	public static void launchActivity(@NonNull Context context, @NonNull Class<? extends Activity> cls, @Nullable Bundle data) {
		// Despite the annotations, a null context falls back to the application context, and a
		// null class makes the call a no-op.
		if (context == null) {
			context = BaseApplication.getAppContext();
		}
		if (context == null || cls == null) {
			return;
		}

		Intent intent = new Intent(context, cls);

		if (data != null) {
			// Optional data travels as one Bundle extra under "extra_data", and the target must
			// read it with that key.
			intent.putExtra("extra_data", data);
		}
		// NEW_TASK lets a non-activity context start the activity, and CLEAR_TASK removes every
		// activity in that task first, so the target becomes its root.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	private static String md5Hex(String input) throws NoSuchAlgorithmException {
		MessageDigest digest = MessageDigest.getInstance("MD5");
		byte[] bytes = digest.digest(input.getBytes());
		StringBuilder builder = new StringBuilder();
		int j;
		String hex;
		for (j = 0; j < bytes.length; j++) {
			// Each digest byte is masked to 0..255 and padded to two lowercase hex digits, so byte
			// 0x0A becomes "0a" and MD5's 16 bytes give 32 chars. getBytes uses the platform
			// default charset.
			hex = Integer.toHexString(bytes[j] & 0xFF);
			if (hex.length() < 2) builder.append(0);
			builder.append(hex);
		}
		return builder.toString();
	}

	public static String getDeviceId() {
		String androidId = Settings.Secure.getString(BaseApplication.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
		String serialNumber = android.os.Build.SERIAL;
		// The Android ID and Build.SERIAL are joined and hashed. If MD5 is unavailable, the raw
		// joined string is returned instead.
		String deviceId = androidId + serialNumber;
		try {
			deviceId = md5Hex(deviceId);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return deviceId;
	}

	/**
	 * 获取星期
	 */
	public static String getTimestampWithWeekday() {
		String Week = "01";
		String week[] = { "周一", "周二", "周三", "周四", "周五", "周六", "周日" };
		SimpleDateFormat format = new SimpleDateFormat("E");
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyMMdd-HHmmss");
		String timestamp = simpleDateFormat.format(new Date());
		String str = format.format(new Date());
		// Week becomes "0N" when the default-locale short weekday name equals the Nth entry, with
		// Monday as 1. Names from other locales never match, so Week stays "01".
		for (int i = 1; i <= week.length; i++) {
			if (str.equals(week[i - 1])) {
				Week = "0" + i;
			}
		}
		// The dash in yyMMdd-HHmmss is replaced by the two-digit weekday, so a Wednesday gives
		// yyMMdd03HHmmss, 14 digits in all.
		return timestamp.replaceAll("-",Week);
	}

	/**
	 * 打开应用设置页
	 *
	 */
	public static void openAppSettings(Context context) {
		try {
			// Opens the system detail screen for this package; a failure to start it, such as no
			// matching activity, is only printed.
			Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
			intent.setData(Uri.fromParts("package", context.getPackageName(), null));
			context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static String toHexByte(int value) {
		// Only the low 8 bits are used, one hex digit per nibble: 171 (0xAB) gives "AB", and 0x1AB
		// also gives "AB".
		char[] buffer = new char[]{Character.forDigit((value >> 4) & 0xF,
				16),
				Character.forDigit(value & 0xF, 16)};
		return (new String(buffer)).toUpperCase();
	}

	public static boolean isNetworkAvailable() {
		boolean hasConnectedNetwork = false;
		ConnectivityManager cm = (ConnectivityManager) BaseApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm != null) {
			// Only the active network is checked. There is no result without a ConnectivityManager
			// or an active network, which returns false; otherwise the network's isAvailable
			// answer is returned.
			NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
			if (activeNetwork != null) {
				hasConnectedNetwork = activeNetwork.isAvailable();
			}
		}
		return hasConnectedNetwork;
	}


	public static String md5Upper(String input) {
		String returnStr = "";
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			digest.update(input.getBytes());
			byte b[] = digest.digest();

			int i;
			StringBuffer buf = new StringBuffer("");
			for (int offset = 0; offset < b.length; offset++) {
				// Gives the same digest as md5Hex but in uppercase. Negative bytes are shifted by
				// 256 into 0..255 and single digits get a leading zero, so byte -1 becomes "FF".
				// If MD5 is unavailable, the result is an empty string.
				i = b[offset];
				if (i < 0)
					i += 256;
				if (i < 16)
					buf.append("0");
				buf.append(Integer.toHexString(i));
			}
			returnStr = buf.toString();
			returnStr = returnStr.toUpperCase();
		} catch (NoSuchAlgorithmException e) {
			System.out.println(e);
		}
		return returnStr;
	}

	public static String formatCount(int count) {
		String content;
		// Integer division truncates before the float step: 123456 / 1000 = 123, then 12.3 gives
		// "12.3万"; 150000000 / 10000000 = 15, then 1.5 gives "1.5亿". Counts below 10000, negatives
		// included, print as plain integers.
		if (count >= 100000000) {
			float f = count / 10000000;
			f = f / 10.0f;
			content = String.format("%.1f亿", f);
		} else if (count >= 10000) {
			float f = count / 1000;
			f = f / 10.0f;
			content = String.format("%.1f万", f);
		} else {
			content = "" + count;
		}

		return content;
	}

	/**
	 * 读文件
	 */
	public static String readFileToString(String filename) {
		File tfile = null;
		FileReader fReader = null;
		InputStreamReader reader = null;

		try {
			tfile = new File(filename);
			fReader = new FileReader(tfile);
			InputStream in = new FileInputStream(tfile);
			// Decodes the file as UTF-8, one char at a time, into the buffer; any IOException,
			// including a missing file, returns null.
			reader = new InputStreamReader(in, "utf-8");
			int ch = 0;
			StringBuffer strBuffer = new StringBuffer();
			while ((ch = reader.read()) != -1) {
				strBuffer.append((char) ch);
			}

			fReader.close();
			reader.close();

			return strBuffer.toString();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
