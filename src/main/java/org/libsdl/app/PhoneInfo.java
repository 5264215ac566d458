/*
 * Collects device and app facts, such as screen size, storage, RAM, telephony IDs, network
 * addresses, CPU frequencies and installed apps, as labelled lines of text. PhoneState is the
 * public entry point: it calls the private getters and joins their strings with newlines into one
 * report. getMac and getCpuInfo can also be called on their own. Each getter reads either an
 * Android system service or a Linux file under /proc or /sys, sometimes through a spawned cat
 * process. Most getters catch and log their own exceptions under LOG_TAG, so a failed source
 * yields fallback text instead of aborting the whole report.
 */
package org.libsdl.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.text.format.Formatter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.Reader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.List;

/**
 * 获取手机状态或者信息
 */

public class PhoneInfo {
	/**
	 * Tag for the errors logged in this class; it is static so the static getters can use it.
	 */
	private static String LOG_TAG = "VidyoMobile";

	/**
	 * Builds "Apps:" followed by the label of each package without FLAG_SYSTEM set, each label
	 * followed by a comma.
	 */
	private String getAllApp(Activity activity) {
		List<PackageInfo> packages = activity.getPackageManager().getInstalledPackages(0);
		String apps="Apps:";
		for (PackageInfo packageInfo : packages) {
			if((packageInfo.applicationInfo.flags&ApplicationInfo.FLAG_SYSTEM) == 0 ) {
				apps+= packageInfo.applicationInfo.loadLabel(activity.getPackageManager()).toString()+",";
			}
		}
		// Drops the last character, which is normally the trailing comma: "Apps:Maps,Notes,"
		// becomes "Apps:Maps,Notes". With no qualifying apps it drops the colon instead, giving
		// "Apps".
		apps= apps.substring(0,apps.length() - 1);
		return apps;
	}

	/**
	 * 可用内存
	 *
	 * @param activity
	 * @return
	 */
	private String getAvailMemory(Activity activity) {
		// 获取android当前可用内存大小
		ActivityManager am = (ActivityManager) activity
				.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		// getMemoryInfo fills the passed MemoryInfo in place, so availMem is read from mi after
		// this call.
		am.getMemoryInfo(mi);
		// mi.availMem; 当前系统的可用内存
		return "当前可用运存：" + Formatter.formatFileSize(activity.getBaseContext(),
				mi.availMem);
	}

	/**
	 * Reads the first line of cpu0's scaling_cur_freq and appends "Hz". Any failure, including a
	 * missing file or an empty file whose null line throws on trim, is logged and leaves "N/A".
	 */
	private static String getCurCpuFreq() {
		//取出CPU的当前频率
		String result = "N/A";
		try {
			FileReader fr = new FileReader(
					"/sys/devices/system/cpu/cpu0/cpufreq/scaling_cur_freq");
			BufferedReader br = new BufferedReader(fr);
			String text = br.readLine();
			result = text.trim()+"Hz";
		} catch (Exception e) {
			Log.e(LOG_TAG, e.toString());
		}
		return "CPU当前频率："+result;
	}
	//屏幕的高度和宽度
	private String getHeightAndWidth(Activity activity){
		String result;

		result = "Width:"+activity.getWindowManager().getDefaultDisplay().getWidth()+'\n'+"Height:"+activity.getWindowManager().getDefaultDisplay().getHeight();
		return result;
	}
	// 手机 IMEI IESI 手机型号
	private String getInfo(Activity activity) {
		// 获取TelephonyManager实例
		TelephonyManager telephonyManager = (TelephonyManager) activity
				.getSystemService(Context.TELEPHONY_SERVICE);
		// 获取手机唯一码 imei
		String imei = telephonyManager.getDeviceId();
		// These telephony getters may return null, and StringBuilder.append then writes the text
		// "null" into the report.
		String iesi = telephonyManager.getSubscriberId();
		String number = telephonyManager.getLine1Number();

		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("IMEI号：");
		stringBuilder.append(imei);
		stringBuilder.append('\n');// 换行
		stringBuilder.append("IESI号：");
		stringBuilder.append(iesi);
		stringBuilder.append('\n');// 换行
		stringBuilder.append("手机型号：");
		stringBuilder.append(Build.MODEL);
		stringBuilder.append('\n');
		stringBuilder.append("手机品牌：");
		stringBuilder.append(Build.BRAND);
		stringBuilder.append('\n');
		stringBuilder.append("手机号码：");
		stringBuilder.append(number);
		return stringBuilder.toString();
	}

	//得到IP地址
	private static String getLocalIpAddress() {
		// Fallback text, kept when no interface has a non-loopback IPv4 address or when
		// enumeration throws.
		String result="默认的IP地址是：127.0.0.1";
		try {
			//返回此系统中的所有接口的列表。
			for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();en.hasMoreElements();) {
				//遍历绑定到这个网络接口的地址
				for (Enumeration<InetAddress> enumIpAddr = en.nextElement().getInetAddresses();enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					//取第一个非环回的IPv4地址
					if (!inetAddress.isLoopbackAddress()&&inetAddress instanceof Inet4Address) {
						result="IP地址："+inetAddress.getHostAddress().toString();
						return result;
					}
				}
			}
		} catch (SocketException ex) {
			Log.e(LOG_TAG, ex.toString());
		}
		return result;
	}

	/***
	 *
	 * linux平台的MAC 获取地址: "cat /sys/class/net/wlan0/address"
	 * "cat /sys/class/net/eth0/address"
	 */
	public static String getMac() {
		String macSerial = "";
		String str = "";
		String strMac = "";
		try {
			// Runs cat on wlan0's address file; the loop below keeps the first line it reads,
			// trimmed.
			Process pp = Runtime.getRuntime().exec(
					"cat /sys/class/net/wlan0/address ");
			InputStreamReader ir = new InputStreamReader(pp.getInputStream());
			LineNumberReader input = new LineNumberReader(ir);

			// The loop ends after one line: a non-null line breaks out, and a null one fails the
			// loop condition.
			for (; null != str;) {
				str = input.readLine();
				if (str != null) {
					macSerial = str.trim();// 去空格
					break;
				}
			}
		} catch (Exception ex) {
			Log.e(LOG_TAG, ex.toString());
		}
		// When wlan0 gave nothing, returns the eth0 address file upper-cased and cut to 17
		// characters, the length of a colon-separated six-byte MAC, without the "MAC地址:" label. If
		// that read fails, it falls through and returns the label with an empty address.
		if (macSerial == null || "".equals(macSerial)) {
			try {
				return loadFileAsString("/sys/class/net/eth0/address")
						.toUpperCase().substring(0, 17);
			} catch (Exception ex) {
				Log.e(LOG_TAG, ex.toString());
			}
		}
		strMac= "MAC地址:"+macSerial;
		return strMac;
	}
	/**
	 * Reads a whole file through loadReaderAsString and then closes it. An exception while reading
	 * skips close and propagates to the caller.
	 */
	private static String loadFileAsString(String filePath) throws Exception {
		FileReader reader = new FileReader(filePath);
		String text = loadReaderAsString(reader);
		reader.close();
		return text;
	}

	/**
	 * Appends 4096-char chunks until read returns -1, copying only the readLength chars actually
	 * read into each chunk.
	 */
	private static String loadReaderAsString(Reader reader) throws Exception {
		StringBuilder builder = new StringBuilder();
		char[] buffer = new char[4096];
		int readLength = reader.read(buffer);
		while (readLength >= 0) {
			builder.append(buffer, 0, readLength);
			readLength = reader.read(buffer);
		}
		return builder.toString();
	}

	/**
	 * Runs /system/bin/cat on cpu0's cpuinfo_max_freq and reads its output in 24-byte chunks. The
	 * final trim strips the trailing newline and any zero chars from unfilled buffer bytes before
	 * "Hz" is added.
	 */
	private static String getMaxCpuFreq() {
		String result = "";
		ProcessBuilder cmd;
		try {
			String[] args = { "/system/bin/cat",
					"/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq" };
			cmd = new ProcessBuilder(args);
			Process process = cmd.start();
			InputStream in = process.getInputStream();
			byte[] re = new byte[24];
			while (in.read(re) != -1) {
				result = result + new String(re);
			}
			in.close();
		} catch (IOException ex) {
			Log.e(LOG_TAG, ex.toString());
			// Only IOException is caught; on it the value becomes "N/A".
			result = "N/A";
		}
		return "CPU最大频率："+result.trim()+"Hz";
	}

	// 内部存储可用空间
	private String getMemory(Activity activity) {
		String MemoryRomInfo="";
		// The do-while(false) body runs exactly once.
		do{
			StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
			// 一个区块占据的空间
			long blockSize = statFs.getBlockSize();

			// 可用区块的数量
			long availableBlocks = statFs.getAvailableBlocks();
			// Free bytes are available blocks times block size, computed in long: 1,000,000 blocks
			// of 4096 bytes make 4,096,000,000 bytes, which is past int range.
			MemoryRomInfo = Formatter.formatFileSize(activity, availableBlocks * blockSize);
			MemoryRomInfo = "可用空间："+ MemoryRomInfo;// 可用空间
		}while(false);

		return MemoryRomInfo;
	}

	/**
	 * Works like getMaxCpuFreq, but reads cpuinfo_min_freq.
	 */
	private static String getMinCpuFreq() {
		//取出CPU的最小频率
		String result = "";
		ProcessBuilder cmd;
		try {
			String[] args = { "/system/bin/cat",
					"/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_min_freq" };
			cmd = new ProcessBuilder(args);
			Process process = cmd.start();
			InputStream in = process.getInputStream();
			byte[] re = new byte[24];
			while (in.read(re) != -1) {
				result = result + new String(re);
			}
			in.close();
		} catch (IOException ex) {
			Log.e(LOG_TAG, ex.toString());
			result = "N/A";
		}
		return "CPU最小频率："+result.trim()+"Hz";
	}

	/**
	 * Returns the package name on one line, then versionName and versionCode on the next. On any
	 * exception it returns null, which string concatenation in PhoneState renders as "null".
	 */
	private String getPackage(Activity activity){
		String Package="";
		try {
			String pacName = activity.getPackageName();
			Package="Package:"+pacName+'\n';
			Package+="versionName:"+activity.getPackageManager().getPackageInfo(pacName, 0).versionName;
			Package+="    versionCode:"+activity.getPackageManager().getPackageInfo(pacName, 0).versionCode+"";
		} catch (Exception e) {
			Log.e(LOG_TAG, e.toString());
			Package=null;
		}
		return Package;
	}

	// 系统总内存
	private String getTotalMemory(Activity activity) {
		// 系统内存信息文件
		String str1="/proc/meminfo";
		// Stays 0 if reading /proc/meminfo throws IOException, so the report then shows a zero
		// size.
		long sysTotalMemory = 0;
		String str2;
		String[] arrayOfString;
		try {
			FileReader localFileReader = new FileReader(str1);
			BufferedReader localBufferedReader = new BufferedReader(localFileReader, 8192);
			str2 = localBufferedReader.readLine();// 读取meminfo第一行，系统总内存大小
			// The first meminfo line has the form "MemTotal:  <number> kB", so after splitting on
			// whitespace the number is element 1.
			arrayOfString = str2.split("\\s+");
			sysTotalMemory = Integer.valueOf(arrayOfString[1]).intValue();// 获得系统总内存，单位是KB
			localBufferedReader.close();

		} catch (IOException e) {
		}
		// 数值单位是KB，按字节格式化后把MB改写成GB
		return "总内存大小："+Formatter.formatFileSize(activity.getBaseContext(), sysTotalMemory).replace("MB", "GB");
	}

	/**
	 * Reports Root:true if an su binary exists in either /system/bin or /system/xbin.
	 */
	private String isRoot(){
		String root="Root:false";
		try {
			if ((!new File("/system/bin/su").exists())
					&& (!new File("/system/xbin/su").exists())) {
				root="Root:false";
			} else {
				root="Root:true";
			}
		} catch (Exception e) {
			Log.e(LOG_TAG, e.toString());
		}
		return root;
	}

	public String PhoneState(Activity activity){
		String memory=getMemory(activity);
		String AvailMemory=getAvailMemory(activity);
		String TotalMemory=getTotalMemory(activity);
		String HeightAndWidth=getHeightAndWidth(activity);
		String Info=getInfo(activity);
		String Package=getPackage(activity);
		String Root=isRoot();
		String  Apps=getAllApp(activity);
		String maxCpuFreq=getMaxCpuFreq();
		String minCpuFreq=getMinCpuFreq();
		String curCpuFreq=getCurCpuFreq();
		String LocalIpAddress=getLocalIpAddress();
		String Mac=getMac();

		// Report order is display size, free storage, total RAM, available RAM, telephony info,
		// MAC, IP, CPU max, min and current frequency, package info, root flag, and installed
		// apps, separated by newlines.
		return getHeightAndWidth(activity)+"\n"+getMemory(activity)
				+"\n"+getTotalMemory(activity)+"\n"+getAvailMemory(activity)+"\n"+getInfo(activity)+"\n"+ getMac()+"\n"+getLocalIpAddress()
				+"\n"+getMaxCpuFreq()+"\n"+getMinCpuFreq()+"\n"+getCurCpuFreq()
				+"\n"+getPackage(activity)+"\n"+isRoot()
				+"\n"+getAllApp(activity);
	}

	// 获取CPU的信息
	public String getCpuInfo() {
		// Returns every line of /proc/cpuinfo, each followed by a newline. On failure it logs and
		// returns the lines read before the error, if any.
		String str1 = "/proc/cpuinfo";
		String str2 = "";
		InputStreamReader inputStreamReader = null;
		FileInputStream  fileInputStream = null;
		BufferedReader localBufferedReader = null;
		try {
			fileInputStream = new FileInputStream(str1);
			inputStreamReader = new InputStreamReader(fileInputStream);
			localBufferedReader = new BufferedReader(
					inputStreamReader);
			// str1 is reused: it first holds the path, then each line read.
			while ((str1 = localBufferedReader.readLine()) != null) {
				str2 += str1;
				str2 += "\n";
			}

		} catch (Exception e) {
			Log.e(LOG_TAG, e.toString());
		} finally {
			// Closes the stream and both readers, skipping any that were never opened. A close
			// failure is logged and skips the closes after it.
			try {
				if (fileInputStream != null) {
					fileInputStream.close();
				}
				if (inputStreamReader != null) {
					inputStreamReader.close();
				}
				if (localBufferedReader != null) {
					localBufferedReader.close();
				}
			} catch (IOException e) {
				Log.e(LOG_TAG, e.toString());
			}
		}
		return str2;
	}
}
