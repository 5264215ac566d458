/*
 * Stand-in for ZBar's Java binding (net.sourceforge.zbar): an image in memory. "Y800" is one grey
 * byte a pixel (a camera's NV21 frame starts with that plane); "RGB4" is four bytes a pixel, red,
 * green and blue first, as an ARGB_8888 bitmap copies out. convert makes the grey copy that
 * ImageScanner reads.
 */
package net.sourceforge.zbar;

public class Image {
    private final int width;
    private final int height;
    private final String format;
    private byte[] data;

    public Image(int width, int height, String format) {
        this.width = width;
        this.height = height;
        this.format = format;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public Image convert(String format) {
        Image grey = new Image(width, height, format);
        if ("Y800".equals(format) && "Y800".equals(this.format)) {
            grey.data = data;
            return grey;
        }
        if (!"Y800".equals(format) || !"RGB4".equals(this.format)) {
            throw new UnsupportedOperationException(this.format + " to " + format);
        }
        grey.data = new byte[width * height];
        for (int i = 0; i < grey.data.length; i++) {
            int r = data[4 * i] & 0xff, g = data[4 * i + 1] & 0xff, b = data[4 * i + 2] & 0xff;
            grey.data[i] = (byte) ((r + 2 * g + b) / 4);
        }
        return grey;
    }

    int getWidth() {
        return width;
    }

    int getHeight() {
        return height;
    }

    byte[] getData() {
        return data;
    }
}
