/*
 * A three-way comparison on each file's last-modified time, so sorting places the oldest file
 * first.
 */
package unnamed;

import java.io.File;
import java.util.Comparator;

/**
 * Orders cache files oldest first by their last-modified time, so DiskTrimmer deletes the oldest.
 */
class FileAgeComparator implements Comparator<File> {
    private final DiskTrimmer trimmer;

    FileAgeComparator(DiskTrimmer trimmer) {
        this.trimmer = trimmer;
    }

    @Override
    public int compare(File first, File second) {
        long firstModified = first.lastModified();
        long secondModified = second.lastModified();
        // Comparing instead of subtracting keeps the sign right for any two longs, e.g. 100
        // against 200 gives -1. A file that no longer exists reports 0 and sorts first.
        return firstModified < secondModified ? -1 : (firstModified == secondModified ? 0 : 1);
    }
}
