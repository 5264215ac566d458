package org.libsdl.app;

/**
 * The log this package's classes write to: hands each line on to android.util.Log.
 */
class Log
{
	static void e(String tag, String msg)
	{
		android.util.Log.e(tag, msg);
	}

	static void i(String tag, String msg)
	{
		android.util.Log.i(tag, msg);
	}
}
