/*
 * Byte buffer whose text form omits one trailing carriage return and is decoded with the charset
 * of the given LineReader.
 */
package io;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public final class TrimmedOutputStream extends ByteArrayOutputStream {
   public final LineReader encodingHolder;

   public TrimmedOutputStream(LineReader encodingHolder, int size) {
      super(size);
      this.encodingHolder = encodingHolder;
   }

   @Override
   public final String toString() {
      // Worked example: the bytes "ab\r\r" give count 4, so st is 3 and the result is "ab\r". Only
      // the last byte is checked.
      int i = this.count;
      // Drop a trailing carriage return
      int st = i > 0 && this.buf[i - 1] == '\r' ? i - 1 : i;

      try {
         return new String(this.buf, 0, st, this.encodingHolder.charset.name());
      } catch (UnsupportedEncodingException e) {
         throw new AssertionError(e);
      }
   }
}
