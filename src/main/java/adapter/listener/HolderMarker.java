/*
 * Empty marker interface with no methods; implementing types gain only this type tag.
 */
package adapter.listener;

public interface HolderMarker {
}
