/*
 * Single-method interface whose get takes no arguments and returns a Result.
 */
package app.util3;

public interface Supplier<Result> {

    Result get();
}
