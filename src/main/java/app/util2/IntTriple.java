/*
 * Mutable holder of three public int fields that both constructors set to zero.
 */
package app.util2;

public final class IntTriple {
    public int first;
    public int second;
    public int third;

    public IntTriple(int n) {
        first = 0;
        second = 0;
        third = 0;
    }

    public IntTriple() {
        first = 0;
        second = 0;
        third = 0;
    }
}
