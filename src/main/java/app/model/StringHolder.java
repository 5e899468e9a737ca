/*
 * Mutable holder for a single String, null until assigned.
 */
package app.model;

public final class StringHolder {
    public String value;
}
