package gggggg;

/**
 * An archive entry with its place in the archive, sorted by that place. KeyTable reads the entry
 * through entryTag.
 */
public class SortableZipEntry implements Comparable<SortableZipEntry> {
    public final Object entryTag;
    public final int index;
    public final Object archive;

    public SortableZipEntry(Object entry, int index, Object archive) {
        this.entryTag = entry;
        this.index = index;
        this.archive = archive;
    }

    @Override
    public int compareTo(SortableZipEntry other) {
        return Integer.compare(index, other.index);
    }
}
