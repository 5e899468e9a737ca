/*
 * Abstract subclass of ViewSupport that declares no members.
 */
package collect.views;

public abstract class AbstractViewBase extends ViewSupport {
}
