/*
 * Base for encoders that set a type tag, a byte length and a data array when encode runs.
 */
package encoding;

import java.io.UnsupportedEncodingException;

public abstract class ByteEncoder {

    public byte type;

    public byte length;

    public byte[] data;

    public abstract void encode() throws UnsupportedEncodingException;
}
