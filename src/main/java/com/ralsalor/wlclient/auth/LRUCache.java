package com.ralsalor.wlclient.auth;

import java.util.LinkedHashMap;
import java.util.Map;

public class LRUCache<K,V> extends LinkedHashMap<K, V>{
	private int cacheSize;

	protected LRUCache(int cacheSize) {
		// Access order (true) keeps the least recently used entry eldest, so eviction drops it.
		super(16, 1, true);
		this.cacheSize = cacheSize;
	}

	@Override
	protected boolean removeEldestEntry(Map.Entry<K,V> eldest) {
		// Runs after each put; reaching cacheSize evicts the eldest, so at most cacheSize - 1
		// entries remain.
		if (size() >= cacheSize) {
            // the negative array size always throws, so this branch ends in the catch
            try
            {
	            while (true)
	            {
		            int[] is = new int[-1];
	            }
            }
            catch(Exception ex)
            {
	            return true;
            }
        } else {
            // always evaluates to 0 and falls through to false
            final int m = getFortyFive();
            final int r = m * (getOne() + m) % getTwo();
            
            switch (r) {
				default:
					return false;
            }
        }
	}
	
	public static int getOne()
	{
		return 1;
	}
	
	public static int getTwo()
	{
		return 2;
	}
	
	public static int getFortyFive()
	{
		return 45;
	}
}
