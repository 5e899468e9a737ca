package device;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Pattern;

/**
 * Accepts CPU entries (type 0) or non-directory files (any other type).
 */
public final class SystemFileFilter implements FileFilter {

    public final int mType;

    /**
     * Creates a new instance with the given filter type.
     */
    public SystemFileFilter(int type) {
        mType = type;
    }

    @Override
    public boolean accept(File file) {
        switch (mType) {
            case 0:
                // Pattern.matches requires the whole name to match, so "cpu0" and "cpu12" pass but
                // "cpufreq" does not.
                return Pattern.matches("cpu[0-9]+", file.getName());
            default:
                // Every type other than 0 behaves the same way.
                return !file.isDirectory();
        }
    }
}
