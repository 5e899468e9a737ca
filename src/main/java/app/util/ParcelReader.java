/*
 * Reads a field-tagged Parcel layout and also holds a few unrelated app helpers. Each field starts
 * with an int header: its low 16 bits are the field tag, and its high 16 bits give the payload
 * size. When the high bits are all ones, the size is stored in the next int instead. A caller
 * reads a header with Parcel.readInt and passes it to the matching readX method. Variable-size
 * readers return null for a zero size and otherwise seek to the end of the payload. Fixed-size
 * readers demand an exact size through checkSize. readObjectHeaderEnd gives the end position that
 * enforceFullyRead checks after all fields are read. The other helpers build result intents, pad
 * the package name, create the shared manager, and show deduplicated toasts using two static
 * fields.
 */
package app.util;

import ad.gdt.nativead.ActionRunnable;

import app.config.ConfigCache;

import app.dynamite.DynamiteModuleLoader;

import app.google.GoogleApiManager;

import app.handler.HandlerHolder;

import sdk.context.ContextHolder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.compose.ui.graphics.vector.OooO00o_2;

import com.google.android.gms.internal.cast.o0OOO0OO;
import com.google.android.gms.internal.cast.oO0;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

// 解析parcel
public abstract class ParcelReader {


    /**
     * Start of the current one-second toast dedup window. It moves forward only after a window has
     * expired.
     */
    public static long lastToastTime;

    /**
     * Set only when a toast is shown directly on the main thread.
     */
    public static String lastToastMessage;

    /**
     * Always 3 via the only constructor. toString chooses its output from this value.
     */
    public final int kind;

    public ParcelReader() {
        kind = 3;
    }

    public static int[] readIntArray(
            android.os.Parcel parcel,
            int fieldHeader) {
        // Every variable-size reader follows this pattern. The size is read first, which can
        // consume one extra int, so startPos then points at the payload. After the read, seeking
        // to startPos + size puts the parcel at the next header even if the payload carried
        // padding. For example, header 0x00140005 declares 0x14 = 20 payload bytes.
        int fieldSize = readFieldSize(parcel, fieldHeader);
        int startPos = parcel.dataPosition();
        if (fieldSize == 0) {
            return null;
        }
        int[] readIntArray = parcel.createIntArray();
        parcel.setDataPosition(fieldSize + startPos);
        return readIntArray;
    }


    public static Intent createCancelResult() {
        // Code -201 with an empty extra, so the JSON holds only "code", e.g. {"code":-201}.
        return createResultIntent(-201, "");
    }

    /**
     * 构造返回结果intent
     *
     * @param resultCode 返回码
     * @param extra 附加信息
     * @return intent
     */
    public static Intent createResultIntent(final int resultCode, final String extra) {

        final Intent result = new Intent();
        final JSONObject resultJsonObject = new JSONObject();
        try {
            resultJsonObject.put("code", resultCode);
            // The "msg" key is left out when extra is null or empty.
            if (!TextUtils.isEmpty(extra)) {
                resultJsonObject.put("msg", extra);
            }
        } catch (JSONException e) {
            OauthHelper.logException(e);
        }
        // The JSON goes in as a string extra even if one of the puts failed.
        result.putExtra("extra_oauth_result_json", resultJsonObject.toString());

        return result;
    }

    public static String getPaddedPackageName() {
        String pkg = "";
        try {
            // 截取包名，保证只有24位
            pkg = ContextHolder.context.getApplicationContext().getPackageName();
        } catch (Throwable t) {
            MiscUtils.logStackTrace(t);
        }
        // Pads with '0' and keeps the first 24 characters. For example, "a.b.c" becomes "a.b.c"
        // followed by nineteen zeros. A failed lookup leaves pkg empty, which gives 24 zeros.
        return (pkg + "0000000000000000000000000000").substring(0, 24);
    }

    /**
     * Returns null for a null context. Otherwise it creates the manager once, and name only
     * matters on the call that first builds the ConfigCache.
     */
    public static GoogleApiManager getSharedInstance(final Context context, final String name) {
        if (context == null) {
            return null;
        }

        if (GoogleApiManager.instance == null) {
            ConfigCache cache;
            // The check is repeated under the class lock, so only one ConfigCache is ever built
            // from this path.
            synchronized (ConfigCache.class) {
                if (ConfigCache.instance == null) {
                    ConfigCache.instance = new ConfigCache(context, name);
                }
                cache = ConfigCache.instance;
            }
            // The cache is assigned before the manager is created and stored.
            GoogleApiManager.configCache = cache;
            GoogleApiManager.instance = new GoogleApiManager(2);
        }
        return GoogleApiManager.instance;
    }

    /**
     * The payload is a byte array holding the unscaled value as a big-endian two's-complement
     * BigInteger, followed by an int scale. For example, bytes {0x04, 0xD2} give 1234, and with
     * scale 2 the result is 12.34.
     */
    public static BigDecimal readBigDecimal(
            android.os.Parcel parcel,
            int fieldHeader) {
        int fieldSize = readFieldSize(parcel, fieldHeader);
        int startPos = parcel.dataPosition();
        if (fieldSize == 0) {
            return null;
        }
        byte[] inIntArray = parcel.createByteArray();
        int scale = parcel.readInt();
        parcel.setDataPosition(fieldSize + startPos);
        return new BigDecimal(new BigInteger(inIntArray), scale);
    }

    /**
     * Zero is allowed. The message carries the name and the rejected value.
     */
    public static void checkNonNegative(long value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " (" + value + ") must be >= 0");
        }
    }

    public static Bundle readBundle(
            android.os.Parcel parcel,
            int fieldHeader) {
        int fieldSize = readFieldSize(parcel, fieldHeader);
        int startPos = parcel.dataPosition();
        if (fieldSize == 0) {
            return null;
        }
        Bundle readBundle = parcel.readBundle();
        parcel.setDataPosition(fieldSize + startPos);
        return readBundle;
    }

    public static byte[] readByteArray(
            android.os.Parcel parcel,
            int fieldHeader) {
        int fieldSize = readFieldSize(parcel, fieldHeader);
        int startPos = parcel.dataPosition();
        if (fieldSize == 0) {
            return null;
        }
        byte[] spreaderReport = parcel.createByteArray();
        parcel.setDataPosition(fieldSize + startPos);
        return spreaderReport;
    }

    public static long[] readLongArray(
            android.os.Parcel parcel,
            int fieldHeader) {
        int fieldSize = readFieldSize(parcel, fieldHeader);
        int startPos = parcel.dataPosition();
        if (fieldSize == 0) {
            return null;
        }
        long[] podcastIds = parcel.createLongArray();
        parcel.setDataPosition(fieldSize + startPos);
        return podcastIds;
    }

    public static Parcelable readParcelable(
            android.os.Parcel parcel,
            int fieldHeader,
            Parcelable.Creator creator) {
        int fieldSize = readFieldSize(parcel, fieldHeader);
        int startPos = parcel.dataPosition();
        if (fieldSize == 0) {
            return null;
        }
        // The creator reads from the current position. The seek afterwards skips any bytes the
        // creator left unread inside the field.
        Parcelable parcelable = (Parcelable) creator.createFromParcel(parcel);
        parcel.setDataPosition(fieldSize + startPos);
        return parcelable;
    }

    public static String readString(
            android.os.Parcel parcel,
            int fieldHeader) {
        int fieldSize = readFieldSize(parcel, fieldHeader);
        int startPos = parcel.dataPosition();
        if (fieldSize == 0) {
            return null;
        }
        String readString = parcel.readString();
        parcel.setDataPosition(fieldSize + startPos);
        return readString;
    }

    public static ArrayList readStringArrayList(
            android.os.Parcel parcel,
            int fieldHeader) {
        int fieldSize = readFieldSize(parcel, fieldHeader);
        int startPos = parcel.dataPosition();
        if (fieldSize == 0) {
            return null;
        }
        ArrayList createStringArrayList = parcel.createStringArrayList();
        parcel.setDataPosition(fieldSize + startPos);
        return createStringArrayList;
    }

    public static String[] readStringArray(
            android.os.Parcel parcel,
            int fieldHeader) {
        int fieldSize = readFieldSize(parcel, fieldHeader);
        int startPos = parcel.dataPosition();
        if (fieldSize == 0) {
            return null;
        }
        String[] createStringArray = parcel.createStringArray();
        parcel.setDataPosition(fieldSize + startPos);
        return createStringArray;
    }

    public static Object[] readTypedArray(
            android.os.Parcel parcel,
            int fieldHeader,
            android.os.Parcelable.Creator creator) {
        int fieldSize = readFieldSize(parcel, fieldHeader);
        int startPos = parcel.dataPosition();
        if (fieldSize == 0) {
            return null;
        }
        Object[] createTypedArray = parcel.createTypedArray(creator);
        parcel.setDataPosition(fieldSize + startPos);
        return createTypedArray;
    }

    public static ArrayList readTypedArrayList(
            android.os.Parcel parcel,
            int fieldHeader,
            Parcelable.Creator creator) {
        int fieldSize = readFieldSize(parcel, fieldHeader);
        int startPos = parcel.dataPosition();
        if (fieldSize == 0) {
            return null;
        }
        ArrayList createTypedArrayList = parcel.createTypedArrayList(creator);
        parcel.setDataPosition(fieldSize + startPos);
        return createTypedArrayList;
    }

    public static boolean readBoolean(
            android.os.Parcel parcel,
            int fieldHeader) {
        // The field must declare exactly 4 bytes. Any non-zero int reads as true.
        checkSize(parcel, fieldHeader, INTEGER_SIZE);
        return parcel.readInt() != 0;
    }

    /**
     * end comes from readObjectHeaderEnd. Stopping short of end or going past it both throw.
     */
    public static void enforceFullyRead(android.os.Parcel parcel, int end) {
        if (parcel.dataPosition() != end) {
            throw new oO0(
                    parcel,
                    "Overread allowed size end=" + end
            );

        }
    }

    public static double readDouble(
            android.os.Parcel parcel,
            int fieldHeader) {
        // A double must declare exactly 8 bytes, the same size as a long.
        checkSize(parcel, fieldHeader, LONG_SIZE);
        return parcel.readDouble();
    }

    // 高16位全为1时，长度单独存放在下一个int中
    public static int readFieldSize(android.os.Parcel parcel, int fieldHeader) {
        // The char cast treats the high half as unsigned, so sizes from 0x8000 up stay positive.
        // For example, 0x80000003 gives 32768. The extended form advances the parcel by the 4-byte
        // size int.
        return (fieldHeader & WORD_MASK) != WORD_MASK
                ? (char) (fieldHeader >> FIELD_SIZE_BIT)
                : parcel.readInt();

    }

    public static IBinder readBinder(
            android.os.Parcel parcel,
            int fieldHeader) {
        int fieldSize = readFieldSize(parcel, fieldHeader);
        int startPos = parcel.dataPosition();
        if (fieldSize == 0) {
            return null;
        }
        IBinder readStrongBinder = parcel.readStrongBinder();
        parcel.setDataPosition(fieldSize + startPos);
        return readStrongBinder;
    }


    public static float readFloat(
            android.os.Parcel parcel,
            int fieldHeader) {
        // A float field shares the 4-byte rule with int fields.
        checkSize(parcel, fieldHeader, INTEGER_SIZE);
        return parcel.readFloat();
    }

    public static int readInt(android.os.Parcel parcel, int fieldHeader) {
        checkSize(parcel, fieldHeader, INTEGER_SIZE);
        return parcel.readInt();
    }

    public static long readLong(android.os.Parcel parcel, int fieldHeader) {
        checkSize(parcel, fieldHeader, LONG_SIZE);
        return parcel.readLong();
    }

    /**
     * Moves past the payload without reading it. For an extended header, the size int is consumed
     * first, so the skip starts from the right place.
     */
    public static void skipField(android.os.Parcel parcel, int fieldHeader) {
        int fieldSize = readFieldSize(parcel, fieldHeader);
        parcel.setDataPosition(parcel.dataPosition() + fieldSize);
    }

    /**
     * Within 1000 ms of the window start, a repeat of lastToastMessage is dropped. A different
     * message in that window is shown, but it does not restart the window.
     */
    public static void showToast(final Context context, final String msg) {
        // 对在很短时间内相同的toast弹多次进行去重操作
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastToastTime < 1000) {
            if (TextUtils.equals(msg, lastToastMessage)) {
                return;
            }
        } else {
            lastToastTime = currentTime;
        }

        DynamiteModuleLoader.getInstance();
        Context applicationContext = context.getApplicationContext();
        Handler handler = HandlerHolder.handler;
        // Shown directly on the main thread. From other threads the toast is posted through
        // HandlerHolder instead, and lastToastMessage is not updated on that path.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(applicationContext, msg, Toast.LENGTH_SHORT).show();
            lastToastMessage = msg;
        } else {
            HandlerHolder.post(
                    new ActionRunnable(
                            8,
                            context,
                            false,
                            msg
                    )
            );
        }
    }

    public static int readObjectHeaderEnd(android.os.Parcel parcel) {
        // Reads the header itself. The size, including any extended size int, is consumed before
        // the tag is checked, even when the check then fails.
        int fieldHeader = parcel.readInt();
        int fieldSize = readFieldSize(parcel, fieldHeader);
        int startPos = parcel.dataPosition();
        if ((char) fieldHeader != OBJECT_HEADER) {
            throw new oO0(
                    parcel,
                    "Expected object header. Got 0x" + Integer.toHexString(fieldHeader)
            );
        }
        int end = startPos + fieldSize;
        // end < startPos catches a negative size or int overflow. For example, startPos 100 plus
        // size 0x7FFFFFF0 wraps to a negative number. end > dataSize catches a size running past
        // the parcel.
        if (end < startPos || end > parcel.dataSize()) {
            throw new oO0(
                    parcel,
                    "Size read is invalid start=" + startPos + " end=" + end
            );
        }
        return end;
    }


    /**
     * The declared size required for int, float and boolean fields.
     */
    public static final int INTEGER_SIZE = 4;

    private static final int LONG_SIZE = 8;

    /**
     * Shift that brings the header's high half down to the size bits.
     */
    private static final int FIELD_SIZE_BIT = 16;

    /**
     * Selects the high half of a header. All ones there marks the extended-size form.
     */
    private static final int WORD_MASK = 0xFFFF0000;

    private static final int OBJECT_HEADER = 0x4F45;


    /**
     * Compares the declared size, not the value, with expectedSize. For an extended header this
     * consumes the size int. The exception message carries both sizes.
     */
    public static void checkSize(
            android.os.Parcel parcel,
            int fieldHeader,
            int expectedSize) {
        int fieldSize = readFieldSize(parcel, fieldHeader);
        if (fieldSize != expectedSize) {
            String hex = Integer.toHexString(fieldSize);
            throw new oO0(
                    parcel,
                    OooO00o_2.OooOOOO(new StringBuilder().append("Expected size ").append(expectedSize)
                            .append(" got ").append(fieldSize), " (0x", hex, ")")
            );
        }
    }

    public static void checkSizeFour(android.os.Parcel parcel, int fieldHeader) {
        // Unlike checkSize, this compares the raw argument itself with 4 rather than a decoded
        // size.
        if (fieldHeader != 4) {
            throw new oO0(
                    parcel,
                    "Expected size 4 got " + fieldHeader + " (0x" + Integer.toHexString(fieldHeader) + ")"
            );
        }
    }


    @Override
    public String toString() {
        // With kind 3, as the constructor sets it, the text is taken from field OooO0o0 after
        // casting this to o0OOO0OO. Any other kind falls back to Object.toString.
        switch (this.kind) {
            default: {
                return super.toString();
            }
            case 3: {
                return ((o0OOO0OO) this).OooO0o0.toString();
            }

        }
    }
}
