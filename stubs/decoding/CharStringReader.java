/*
 * Stand-in for decoding.CharStringReader of the obfuscator runtime, which is not in the tree: a
 * plain reader over the chars of a string.
 */
package decoding;

public final class CharStringReader {

    private final String text;
    private int position;

    public CharStringReader(String text) {
        this.text = text;
    }

    public boolean hasNext() {
        return position < text.length();
    }

    public int next() {
        return text.charAt(position++);
    }
}
