/*
 * Callback interface with one method that takes no arguments and returns nothing.
 */
package razerdp.basepopup;

public interface oo000o {
    void OooO00o();
}
