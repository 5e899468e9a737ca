/*
 * Encoder that always yields type 2, an empty payload and a length of zero.
 */
package encoding;

public final class EmptyEncoder extends ByteEncoder {

    @Override
    public final void encode() {
        type = 2;
        data = new byte[0];
        length = 0;
    }
}
