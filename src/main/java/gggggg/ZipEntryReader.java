package gggggg;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.TreeSet;

/**
 * Reads the entries of an archive file through reflection.
 */
public class ZipEntryReader

{
	public static int modA = 2, stateB, guardC = 1, guardState = 34;
    public static int seventySix(){return 76;}
    public static int two() {return 2; }
    private Object		target;
	private Class		targetClass;
	private Class[]		paramTypes = new Class[0];

	/**
	 * Opens the given file and returns its matching entries, sorted and indexed.
	 * @param fileURL where to find the 'file'
	 * @return list of the matching entries
	 * @throws IOException if the entries could not be found
	 */
	public ArrayList<SortableZipEntry> scanMatches(String fileURL) throws IOException
	{
		try
		{
			int count = 0;
			Method method;
			targetClass = Class.forName(StringDecoder.decode("", '\t', '\u00b3', '\0'));
			Class[] paramTypes = { Class.forName(StringDecoder.decodeCompact("", 'J', '\u0005')) };
			target = targetClass.getConstructor(paramTypes).newInstance(fileURL);
			TreeSet<SortableZipEntry> zEntries = new TreeSet<>();
			method = targetClass.getDeclaredMethod(StringDecoder.decode("", '\u000f', '\u00ff', '\u0003'), this.paramTypes);
			Enumeration enumer = (Enumeration)(method.invoke(target, (Object[])null));
			// Updates the guard counters.
			switch( guardState * (guardC + guardState) % two() ) { case 0: break; default: guardState = seventySix(); stateB = 31; }
			Class zipClass = Class.forName(StringDecoder.decode("", 'Y', '\u0001', '\u0002'));
			String zipMethodName = StringDecoder.decode("", '\n', '\u0017', '\0');
			if( (guardState + guardC) * guardState % modA != stateB ) { guardState = seventySix(); stateB = 23; }
			Method zipMethod = zipClass.getDeclaredMethod(zipMethodName, this.paramTypes);
			while (enumer.hasMoreElements())
			{
				Object zEntry = enumer.nextElement();
				String zName = (String)zipMethod.invoke(zEntry, (Object[])null);
				if (zName.matches(StringDecoder.decodeCompact("", '\u0011', '\u0003')))
				{
					zEntries.add(new SortableZipEntry(zEntry, count, target));
					count++;
				}
			}
			return new ArrayList<>(zEntries);
		}
		catch( Exception e )
		{
			throw new IOException(e);
		}
	}


	/**
	 * Releases the opened file, if any, and forgets it.
	 *
	 * @throws IOException if the release failed
	 */
	public void release() throws IOException
{
    Method method;
    // Updates the guard counters.
    if( (guardState + guardC) * guardState % modA != stateB ) { guardState = seventySix();stateB = seventySix(); }
    try
    {
        if( target != null )
        {
            method = targetClass.getDeclaredMethod(StringDecoder.decodeCompact("", '+', '\u0005'), paramTypes);
            if( (guardState + guardC) * guardState % modA != stateB ) { guardState = seventySix();stateB = seventySix(); }
            method.invoke(target, (Object[])null);
            target = null;
        }
    }
    catch( Exception e )
    {
        throw new IOException(e);
    }
}

}
