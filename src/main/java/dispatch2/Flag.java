/*
 * Empty marker interface that declares no methods to implement.
 */
package dispatch2;

public interface Flag {
}
