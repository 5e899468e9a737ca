/*
 * Holds a result value, a status code and an expiry time; kind records which constructor made the
 * object and picks the toString form.
 */
package openid2;

import java.io.Serializable;
import java.net.URL;

public final class ValueData {
    public Serializable value;
    public int code;
    public long expired;

    /**
     * It is 0 for the no-argument form, where value is read as a String, and 1 for the URL form.
     */
    public final int kind;

    public ValueData() {
        this.kind = 0;
    }

    public ValueData(int code, URL url, long expired) {
        this.kind = 1;
        this.code = code;
        this.value = url;
        this.expired = expired;
    }

    @Override
    public String toString() {
        switch (kind) {
            case 0:
                // For example, value "1", code 1000 and expired 5 print ValueData{value='1',
                // code=1000, expired=5}.
                return new StringBuilder("ValueData{value='").append((String) value)
                        .append("', code=").append(code).append(", expired=").append(expired).append('}').toString();
            case 1:
            default:
                return super.toString();
        }
    }
}
