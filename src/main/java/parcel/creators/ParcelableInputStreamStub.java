/*
 * Server side of the input stream: it decodes binder transaction codes 1 to 7 and runs them
 * against the BufferedByteArrayStream that this object must be, since every case casts this. Codes
 * 1, 3 and 6 work directly on the stream's shared state (the buffers list, readIndex, readOffset,
 * the closed flag and the dataAvailable condition), all under the stream's lock. Codes 2, 4 and 5
 * delegate to close and read. Code 1 reports available bytes, 2 closes, 3 reads one byte with
 * blocking, 4 and 5 read in bulk, 6 skips and 7 returns totalLength.
 */
package parcel.creators;

import cache.handler.BufferedByteArrayStream;

import anet.channel.bytes.ByteArray;

import java.util.ListIterator;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

public abstract class ParcelableInputStreamStub extends android.os.Binder implements IParcelableInputStream {

    /**
     * Returns the binder object itself, so the same instance serves in-process callers and remote
     * transactions.
     */
    @Override
    public final android.os.IBinder asBinder() {
        return this;
    }

    /**
     * Each case checks the descriptor, computes its result, then writes writeNoException before
     * any payload, the order the proxy side reads. Unknown codes fall through to Binder.
     */
    @Override
    public final boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
        switch (code) {
            case INTERFACE_TRANSACTION -> {
                reply.writeString("anetwork.channel.aidl.ParcelableInputStream");
                return true;
            }

            // Available bytes: sums the data lengths of the buffers from readIndex onward and
            // subtracts what was already read from the current one. For example, lengths [4, 10]
            // with readIndex 0 and readOffset 3 give 14 - 3 = 11.
            case 1 -> {
                data.enforceInterface("anetwork.channel.aidl.ParcelableInputStream");
                BufferedByteArrayStream stream = (BufferedByteArrayStream) this;
                int _result = 0;
                // A closed stream is rejected before the lock is taken, so the count is never
                // computed for it.
                if (stream.closed.get()) {
                    throw new RuntimeException("Stream is closed");
                }
                ReentrantLock lock = stream.lock;
                lock.lock();
                try {
                    // When readIndex equals the list size every buffer has been consumed and the
                    // result stays 0.
                    if (stream.readIndex != stream.buffers.size()) {
                        ListIterator<ByteArray> it = stream.buffers.listIterator(stream.readIndex);
                        while (it.hasNext()) {
                            _result += it.next().getDataLength();
                        }
                        _result -= stream.readOffset;
                    }
                } finally {
                    lock.unlock();
                }
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }

            case 2 -> {
                data.enforceInterface("anetwork.channel.aidl.ParcelableInputStream");
                ((BufferedByteArrayStream) this).close();
                reply.writeNoException();
                return true;
            }

            // Single-byte read: loops under the lock until a byte is available, the EOF sentinel
            // is reached, or the wait times out.
            case 3 -> {
                data.enforceInterface("anetwork.channel.aidl.ParcelableInputStream");
                BufferedByteArrayStream stream = (BufferedByteArrayStream) this;
                if (stream.closed.get()) {
                    throw new RuntimeException("Stream is closed");
                }
                int _result;
                ReentrantLock lock = stream.lock;
                lock.lock();
                try {
                    while (true) {
                        // wait for more data when every buffer has been consumed
                        if (stream.readIndex == stream.buffers.size()) {
                            // await releases the lock while waiting so a writer can append
                            // buffers. A false return means timeoutMillis elapsed, which closes
                            // the stream. After a wakeup the loop re-checks the size, because the
                            // list may still be exhausted.
                            if (!stream.dataAvailable.await(stream.timeoutMillis, TimeUnit.MILLISECONDS)) {
                                stream.close();
                                throw new RuntimeException("await timeout.");
                            }
                            continue;
                        }
                        ByteArray buffer = stream.buffers.get(stream.readIndex);
                        // The EOF sentinel is compared by identity and readIndex is not advanced
                        // past it, so later reads keep returning -1.
                        if (buffer == BufferedByteArrayStream.EOF) {
                            _result = -1;
                            break;
                        }
                        if (stream.readOffset < buffer.getDataLength()) {
                            byte val = buffer.getBuffer()[stream.readOffset];
                            stream.readOffset++;
                            // Masking keeps the result in 0 to 255, so a 0xFF byte returns 255 and
                            // stays distinct from the -1 EOF result.
                            _result = val & 0xFF;
                            break;
                        }
                        // The current buffer is exhausted: advanceBuffer runs while readIndex
                        // still points at it, then reading moves to the start of the next buffer.
                        stream.advanceBuffer();
                        stream.readIndex++;
                        stream.readOffset = 0;
                    }
                } catch (InterruptedException e) {
                    stream.close();
                    throw new RuntimeException("await interrupt");
                } finally {
                    lock.unlock();
                }
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }

            // Bulk read with caller-chosen array length, offset and count. A fresh zeroed array of
            // that length (null if negative) is filled by read and returned whole. For example,
            // length 8, offset 2 and count 4 fill at most indexes 2 to 5, and all 8 bytes are sent
            // back.
            case 4 -> {
                data.enforceInterface("anetwork.channel.aidl.ParcelableInputStream");
                int _arg0 = data.readInt();
                byte[] _arg0_bytes = _arg0 >= 0 ? new byte[_arg0] : null;
                int _arg1 = data.readInt();
                int _arg2 = data.readInt();
                int _result = ((BufferedByteArrayStream) this).read(_arg0_bytes, _arg1, _arg2);
                reply.writeNoException();
                reply.writeInt(_result);
                reply.writeByteArray(_arg0_bytes);
                return true;
            }

            // Same as code 4 but always reads into the whole array starting at offset 0.
            case 5 -> {
                data.enforceInterface("anetwork.channel.aidl.ParcelableInputStream");
                int _size = data.readInt();
                byte[] _bytes = _size >= 0 ? new byte[_size] : null;
                int _result = ((BufferedByteArrayStream) this).read(_bytes, 0, _bytes.length);
                reply.writeNoException();
                reply.writeInt(_result);
                reply.writeByteArray(_bytes);
                return true;
            }

            // Skips up to the requested count using only data already buffered; it never waits and
            // stops at the EOF sentinel. For example, buffers of length [5, 10] with readOffset 2
            // and a request of 8 skip 3 to finish the first buffer, then move readOffset to 5 in
            // the second, for a total of 8.
            case 6 -> {
                data.enforceInterface("anetwork.channel.aidl.ParcelableInputStream");
                int _arg0 = data.readInt();
                BufferedByteArrayStream stream = (BufferedByteArrayStream) this;
                long skipped = 0;
                ReentrantLock lock = stream.lock;
                lock.lock();
                try {
                    while (skipped < _arg0 && stream.readIndex != stream.buffers.size()) {
                        ByteArray buffer = stream.buffers.get(stream.readIndex);
                        if (buffer == BufferedByteArrayStream.EOF) {
                            break;
                        }
                        int gap = buffer.getDataLength() - stream.readOffset;
                        // The strict comparison means a skip ending exactly at a buffer's end
                        // leaves readOffset equal to its length instead of advancing. The next
                        // read or skip then advances it.
                        if (gap < _arg0 - skipped) {
                            skipped += gap;
                            stream.advanceBuffer();
                            stream.readIndex++;
                            stream.readOffset = 0;
                        } else {
                            stream.readOffset += (int) (_arg0 - skipped);
                            skipped = _arg0;
                        }
                    }
                } finally {
                    lock.unlock();
                }
                reply.writeNoException();
                reply.writeLong(skipped);
                return true;
            }

            // Returns the totalLength field as is, without taking the lock.
            case 7 -> {
                data.enforceInterface("anetwork.channel.aidl.ParcelableInputStream");
                int _result = ((BufferedByteArrayStream) this).totalLength;
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }

            default -> {
                return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
