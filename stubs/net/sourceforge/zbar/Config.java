/*
 * Stand-in for ZBar's Java binding (net.sourceforge.zbar, native code the JVM can't load):
 * the configuration keys that ImageScanner.setConfig takes.
 */
package net.sourceforge.zbar;

public class Config {
    public static final int ENABLE = 0;
    public static final int X_DENSITY = 0x100;
    public static final int Y_DENSITY = 0x101;
}
