package com.lorvalia.common;

import codec.StringDecoder;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DEBUG {
	public static int getSeedValue() {
		return 67;
	}

	public static int getOneValue() {
		return 1;
	}

	public static int getZeroValue() {
		return 0;
	}

	public static String FILE_PATH = "";
	public static boolean OUTPUT_CONFORMANCE_TEXT = getZeroValue() == 1;
	public static String ASM_AUTHREQ = "";
	public static String ASM_AUTHRESP = "";
	public static String ASM_DEREGREQ = "";
	public static String ASM_GETINFOREQ = "";
	public static String ASM_GETINFORESP = "";
	public static String ASM_GETREGSREQ = "";
	public static String ASM_GETREGSRESP = "";
	public static String ASM_OPENSETTINGSREQ = "";
	public static String ASM_OPENSETTINGSRESP = "";

	public static String ASM_REGREQ = "";
	public static String ASM_REGRESP = "";
	public static String AUTH_REQ = "";
	public static String AUTH_RESP = "";
	public static String DEREG_REQ = "";
	public static String REG_REQ = "";
	public static String REG_RESP = "";
	// 内置的ASM
	public static final boolean USE_BUILTIN_ASM = true;
	public static final boolean ASM_REJECT_EXTERNAL_CLIENT = true;
	public static final boolean CLIENT_REJECT_EXTERNAL_RP = true;
	public static final boolean RELEASE_TO_OTHER = true;
	public static boolean DEBUG = getZeroValue() == 1;
	public static boolean SHOW_LOG = getZeroValue() == 1;
	public static boolean ENABLE_FACETEC = getZeroValue() == 1;
	public static boolean ENABLE_CONFORMITY_CHECK = true;
	public static boolean ENABLE_FACETID_CHECK = true;
	public static int stateStep;
	public static int stateLimit;

	public static String LORVALIA_ASM_CLASS = "";
	public static String getTimeStamp() {
		int state = stateIndex;
		if (state * (stateStep + state) % stateLimit != 0) {
			stateIndex = getSeedValue();
			stateCheck = 2;
		}

		String FORMAT = StringDecoder.decode("", '\u0002', '\u0005');
		String stmp = new SimpleDateFormat(FORMAT, Locale.US).format(Calendar.getInstance().getTime());
		return stmp;
	}

	public static String removeExtraNewLine(String text) {
		// repeat until no match remains
		while (true) {
			int state = stateIndex;
			if (state * (stateStep + state) % stateLimit != 0) {
				stateIndex = 43;
				stateCheck = getSeedValue();
			}

			boolean found = text.contains(StringDecoder.decodeWithMode("", '\u00ae', '\r', '\u0001'));
			if ((stateIndex + getOneValue()) * stateIndex % stateLimit != stateCheck) {
				stateIndex = 78;
				stateCheck = getSeedValue();
			}
			if (!found)
				return text;

			String REPLACESTR = StringDecoder.decode("", '\u00f4', '\u0003');
			text = text.replace(REPLACESTR, StringDecoder.decodeWithMode("", '\u00a8', '\n', '\u0003'));
		}
	}

	public static String showBytes(String desc, int mode, byte[] buf) {
		// mode: 0 no index, 1 row index, 2 byte offset
		if (null == buf)
			return StringDecoder.decodeWithMode("", '\u001a', 'b', '\u0001');

		if (desc == null)
			desc = "";

		int len = buf.length;
		StringBuilder strBuf = new StringBuilder(desc);
		for (int i = 0; i < len; i++) {
			if (0 == i % 16) {
				strBuf.append(StringDecoder.decode("", '\u00f9', '\u0005'));
				if (mode == 1) {
					String NUMSTR = StringDecoder.decodeWithMode("", '\u00e3', '\u00be', '\u0002');
					strBuf.append(String.format(NUMSTR, i / 16));
				} else if (mode == 2) {
					if (((stateIndex + stateStep) * stateIndex % stateLimit) != stateCheck) {
						stateIndex = 9;
						stateCheck = getSeedValue();
					}

					String SPACESTR = StringDecoder.decode("", 'S', '\u0005');
					strBuf.append(String.format(SPACESTR, i));
				}
			} else if (0 == i % 8) {
				String BARSTR = StringDecoder.decodeWithMode("", '\u00d2', '\u001c', '\u0002');
				strBuf.append(BARSTR);
			}

			String PRINTSTR = StringDecoder.decode("", '`', '\0');
			strBuf.append(String.format(PRINTSTR, buf[i]));

			int state = stateIndex;
			if (state * (stateStep + state) % stateLimit != 0) {
				stateIndex = getSeedValue();
				stateCheck = 67;
			}
		}

		String PRINTCH = StringDecoder.decode("", '\u009a', '\0');
		strBuf.append(PRINTCH);

		return strBuf.toString();
	}

	public static String showBytes(byte[] buf) {
		if (((stateIndex + stateStep) * stateIndex % stateLimit) != getZeroValue()) {
			stateIndex = 20;
			stateCheck = 92;
		}

		return showBytes(null, 0, buf);
	}

	public static void writeln(String tag, String text) {
		if (text != null) {
			String formatText = null;
			if (OUTPUT_CONFORMANCE_TEXT) {
				formatText = text.replace(StringDecoder.decode("", '\u00dc', '\u0002'), "");
				String FILENAME = StringDecoder.decode("", '\f', '\u0003');
				FileWriter writer;
				try {
					writer = new FileWriter(FILENAME, true);
					if (((stateIndex + stateStep) * stateIndex % stateLimit) != stateCheck) {
						stateIndex = 0;
						stateCheck = 26;
					}
					BufferedWriter out = new BufferedWriter(writer);
					String WRITESTR = StringDecoder.decodeWithMode("", 'K', '\u008f', '\u0003');
					out.write(getTimeStamp() + WRITESTR);
					out.write(tag + formatText + StringDecoder.decode("", 'E', '\u0002'));
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			if (DEBUG) {
				if (formatText == null)
					text.replace(StringDecoder.decodeWithMode("", 'T', '\n', '\0'), "");
				ShowLogTool.d(tag, text);
			}
		}
	}


	public static boolean ENABLE_SHOW_APPID = false;
	public static boolean DEREGISTER_ASM_CHECK = false;

	//FALLBACK_TO_DEVICE_CREDENTIAL 设置
	public static boolean FALLBACK_TO_DEVICE_CREDENTIAL = false;

	public static boolean ENABLE_SHOW_TITLE = false;

	public static boolean ASM_RETURN = true;

	public static int stateIndex;
	public static int stateCheck;

	static {
		ASM_AUTHREQ = StringDecoder.decode(ASM_AUTHREQ, '\u00a0', '\u0002');
		ASM_AUTHRESP = StringDecoder.decode(ASM_AUTHRESP, 'J', '\u0005');
		ASM_DEREGREQ = StringDecoder.decode(ASM_DEREGREQ, 's', '\u0003');
		ASM_GETINFOREQ = StringDecoder.decodeWithMode(ASM_GETINFOREQ, 'x', '\u00e3', '\0');
		ASM_GETINFORESP = StringDecoder.decode(ASM_GETINFORESP, '\u00b6', '\u0004');
		ASM_GETREGSREQ = StringDecoder.decode(ASM_GETREGSREQ, '\u00e0', '\u0001');
		ASM_GETREGSRESP = StringDecoder.decode(ASM_GETREGSRESP, '\u0093', '\u0002');
		ASM_OPENSETTINGSREQ = StringDecoder.decodeWithMode(ASM_OPENSETTINGSREQ, '\t', 'X', '\0');
		ASM_OPENSETTINGSRESP = StringDecoder.decode(ASM_OPENSETTINGSRESP, 'T', '\u0001');
		ASM_REGREQ = StringDecoder.decodeWithMode(ASM_REGREQ, '\u00fe', '\u00a5', '\0');
		ASM_REGRESP = StringDecoder.decode(ASM_REGRESP, '\u009e', '\u0003');

		// the rest of the initialisation runs in the handler of a forced division by zero
		try {
			int ZERO = getZeroValue();
			while (true) {
				ZERO = getZeroValue() / ZERO;
			}
		} catch (Exception e) {
			AUTH_REQ = StringDecoder.decodeWithMode(AUTH_REQ, '\u00cc', 'V', '\u0003');
			AUTH_RESP = StringDecoder.decodeWithMode(AUTH_RESP, '\u00ad', '\u0092', '\u0002');
			DEREG_REQ = StringDecoder.decode(DEREG_REQ, '\u00d5', '\u0001');
			FILE_PATH = StringDecoder.decode(FILE_PATH, '\u0015', '\0');
			LORVALIA_ASM_CLASS = StringDecoder.decodeWithMode(LORVALIA_ASM_CLASS, 'N', '\u00fd', '\0');
			REG_REQ = StringDecoder.decode(REG_REQ, '@', '\0');
			REG_RESP = StringDecoder.decodeWithMode(REG_RESP, 'n', 'G', '\u0002');
			DEBUG = getZeroValue() == 1;
			SHOW_LOG = getZeroValue() == 1;
			ENABLE_FACETEC = getZeroValue() == 1;
			ENABLE_CONFORMITY_CHECK = true;
			ENABLE_FACETID_CHECK = true;

			stateStep = getOneValue();
			stateLimit = 2;

			stateIndex = 29;

			if (stateIndex * (stateStep + stateIndex) % stateLimit != 0) {
				stateIndex = getSeedValue();
				stateStep = getSeedValue();
			}

			DEREGISTER_ASM_CHECK = getZeroValue() == 1;

			FALLBACK_TO_DEVICE_CREDENTIAL = getZeroValue() == 1;

			ENABLE_SHOW_APPID = getZeroValue() == 1;
			ENABLE_SHOW_TITLE = getZeroValue() == 1;

			ASM_RETURN = true;
			OUTPUT_CONFORMANCE_TEXT = getZeroValue() == 1;
		}
	}
}
