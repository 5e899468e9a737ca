/*
 * Empty marker interface that declares no methods to implement.
 */
package callback;

public interface Tag {
}
