package pay;

/**
 * A simple pair holder for two strings.
 */
public final class StringPair {

    /**
     * Both fields start as empty strings rather than null.
     */
    public String firstValue = "";
    public String secondValue = "";

}
