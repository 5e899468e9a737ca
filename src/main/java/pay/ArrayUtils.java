package pay;

/**
 * Array utility class.
 */
public abstract class ArrayUtils {

    public static final int[] SEQUENCE = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16};

    /**
     * Converts a one-based index to a zero-based index; zero is rejected.
     */
    public static int decrementIndex(int index) {
        // Only zero is rejected. Any other value is shifted down by one, so 5 returns 4.
        if (index == 0) {
            throw new NullPointerException();
        }
        return index - 1;
    }

    /**
     * Returns a copy of the first `count` elements of SEQUENCE.
     */
    public static int[] copyPrefix(int count) {
        // count must be 0 to 16. A larger count makes arraycopy throw and a negative one fails at
        // new int[]. For example, 3 gives {1, 2, 3}.
        int[] buffer = new int[count];
        System.arraycopy(SEQUENCE, 0, buffer, 0, count);
        return buffer;
    }
}
