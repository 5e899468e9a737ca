/*
 * Tells TimedCache whether a fresh cached value may be returned; false forces a reload.
 */
package device.token;

public interface ResultValidator {
    Boolean validate(Object result);
}
