/*
 * Mutable holder of seven public fields, with no behaviour of its own.
 */
package event;

import java.io.Serializable;

public final class EventBuilder {
    public String name;
    public Object value;
    public Object target;
    public Object source;
    public Object result;
    public Serializable extra;
    public Object tag;
}
