package gggggg;

import java.util.zip.ZipEntry;

/**
 * An archive entry found by ZipEntryReader, with its index and the archive it belongs to.
 * entryTag holds the archive: its name getter gives the archive's path, and its open method
 * reads this entry. Entries sort by name.
 */
public class SortableZipEntry extends ZipEntry implements Comparable<SortableZipEntry> {
    public final Object entryTag;
    public final int index;

    public SortableZipEntry(Object entry, int index, Object archive) {
        super((ZipEntry) entry);
        this.index = index;
        this.entryTag = archive;
    }

    @Override
    public int compareTo(SortableZipEntry other) {
        return getName().compareTo(other.getName());
    }
}
