/*
 * Checked IOException subtype that carries only a message, for malformed JSON input.
 */
package app.json;

import java.io.IOException;

public final class MalformedJsonFailure extends IOException {
    public MalformedJsonFailure(String message) {
        super(message);
    }
}
