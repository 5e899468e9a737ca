/*
 * Encodes a string as its UTF-8 bytes, with type tag 1 and the byte count as the length.
 */
package encoding;

import java.io.UnsupportedEncodingException;

public final class StringEncoder extends ByteEncoder {

    public final String text;

    public StringEncoder(String text) {
        this.text = text;
    }

    @Override
    public final void encode() throws UnsupportedEncodingException {
        type = 1;
        data = text.getBytes("UTF-8");
        // The cast keeps only the low eight bits, so 300 bytes gives a length of 44 and 200 bytes
        // gives -56.
        length = (byte) data.length;
    }
}
