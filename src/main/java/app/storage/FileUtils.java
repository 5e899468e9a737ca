/*
 * Provides static helpers for files, streams and strings: turning a document, content or file Uri
 * into a filesystem path, choosing an output File for captured images, video or audio, formatting
 * byte counts in decimal or binary units, copying and closing streams, and small string and map
 * utilities. getPathFromUri picks a branch from the Uri's authority and scheme and hands most
 * lookups to getDataColumn, which reads the MediaStore "_data" column. Both size formatters scale
 * the count, format it to two decimals, and pass the whole number instead when the rounded value
 * is exact. No fields are kept; saveUmidToken's persistence goes through OauthHelper.
 */
package app.storage;

import app.helper.GMAdEventHelper;

import app.callback.CookieUtils;

import app.log.TransportUtils;

import app.util.OauthHelper;
import app.util.NumberUtils;

import app.text.Slot;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.internal.cast.o000O0O0;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import app.media.FileNames;
import app.media.MediaDirs;

import app.crypto.UmidCrypto;

import androidx.compose.foundation.OooO0O0_2;
import androidx.compose.ui.graphics.vector.OooO00o_2;

/**
 * Abstract with only static methods, so callers use it without an instance.
 */
public abstract class FileUtils {
    /**
     * Returns "" when no branch yields a path, including non-primary external volumes and document
     * authorities not listed here.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        String path = "";
        Context applicationContext = context.getApplicationContext();
        if (DocumentsContract.isDocumentUri(applicationContext, uri)) {
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                String docId = DocumentsContract.getDocumentId(uri);
                // Document ids here look like "primary:DCIM/a.jpg", so split[0] is the volume and
                // split[1] the relative path "DCIM/a.jpg"; an id without ':' would make split[1]
                // throw.
                String[] split = docId.split(":");
                String type = split[0];
                if ("primary".equalsIgnoreCase(type)) {
                    // When TransportUtils.isAndroidQOrLater() is true, the relative path is joined
                    // to the app's external Pictures directory rather than the shared storage
                    // root.
                    if (TransportUtils.isAndroidQOrLater()) {
                        return applicationContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/" + split[1];
                    }
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                String id = DocumentsContract.getDocumentId(uri);
                path = getDataColumn(applicationContext, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), NumberUtils.toLong(id)), null, null);
            } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                String docId2 = DocumentsContract.getDocumentId(uri);
                String[] split2 = docId2.split(":");
                String type2 = split2[0];
                // Stays null for a type other than image, video or audio, and that null Uri is
                // passed on to getDataColumn unchanged.
                Uri contentUri = null;
                if ("image".equals(type2)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type2)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type2)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                // Selects the row whose _id equals the numeric part after ':', e.g. "image:17"
                // queries images with _id 17.
                path = getDataColumn(applicationContext, contentUri, "_id=?", new String[]{split2[1]});
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            String authorityType = uri.getAuthority();
            if ("com.google.android.apps.photos.content".equals(authorityType)) {
                // For this Photos authority, the last path segment of the Uri is returned as the
                // path without any query.
                return uri.getLastPathSegment();
            }
            return getDataColumn(applicationContext, uri, null, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return path;
    }

    /**
     * Clears the system property named str, ignoring any error, then tries to delete
     * ".SystemConfig/<str>" under the external storage root. The delete result is not checked.
     * When the blank check passes, str2 is returned only if the file existed; null is returned if
     * it was absent, storage was unavailable or an exception occurred.
     */
    public static String deleteConfigFile(String str) {
        String str2 = "";
        try {
            System.clearProperty(str);
        } catch (Throwable th) {
        }
        if (CookieUtils.isBlank(str2)) {
            String str3 = GMAdEventHelper.appendAll(new StringBuilder(".SystemConfig"), File.separator, str);
            try {
                if (TransportUtils.isExternalStorageAvailable()) {
                    String absolutePath = Environment.getExternalStorageDirectory().getAbsolutePath();
                    File file = new File(absolutePath, str3);
                    if (file.exists()) {
                        file.delete();
                        return str2;
                    }
                }
            } catch (Exception e) {
            }
            return null;
        }
        return str2;
    }

    /**
     * Synchronized so concurrent callers write the stored map one at a time.
     */
    public static synchronized void saveUmidToken(Context context, String token) {
        if (!CookieUtils.isBlank("xxxwww_v2") && !CookieUtils.isBlank("umidtk")) {
            if (context == null) {
                // A null context returns without encrypting or storing anything.
                return;
            }
            try {
                // The token is encrypted with UmidCrypto's key and stored under "umidtk" in the
                // "xxxwww_v2" map; any failure in encryption or storage is swallowed.
                String encryptedToken = UmidCrypto.encrypt(UmidCrypto.getKey(), token);
                Map<String, String> umidTokenMap = new HashMap<>();
                umidTokenMap.put("umidtk", encryptedToken);
                OauthHelper.putStringMap(context, "xxxwww_v2", umidTokenMap);
            } catch (Throwable th) {
            }
        }
    }

    // RC4 over the given bytes in place, keyed with a fixed 256-character key
    public static byte[] rc4Transform(byte[] rc4Key) {
        // The Slot carries the 256-entry permutation in data and the two stream indices in index
        // and length, starting at 0.
        Slot state = new Slot();
        state.data = new int[256];
        for (int i2 = 0; i2 < 256; i2++) {
            ((int[]) state.data)[i2] = i2;
        }
        state.index = 0;
        state.length = 0;
        int j2 = 0;
        int k2 = 0;
        int i2 = 0;
        // The first 256 passes of this loop run the key schedule, swapping entry i2 with entry k2
        // chosen from the key character and the running sum. The next pass encrypts the input and
        // returns.
        while (true) {
            char charCode = "QrMgt8GGYI6T52ZY5AnhtxkLzb8egpFn3j5JELI8H6wtACbUnZ5cc3aYTsTRbmkAkRJeYbtx92LPBWm7nBO9UIl7y5i5MQNmUZNf5QENurR5tGyo7yJ2G0MBjWvy6iAtlAbacKP0SwOUeUWx5dsBdyhxa7Id1APtybSdDgicBDuNjI0mlZFUzZSS9dmN8lBD0WTVOMz0pRZbR3cysomRXOO1ghqjJdTcyDIxzpNAEszN8RMGjrzyU7Hjbmwi6YNK".charAt(j2);
            if (256 > i2) {
                int p2 = ((int[]) state.data)[i2];
                k2 = (charCode + p2 + k2) % 256;
                int[] q2 = (int[]) state.data;
                q2[i2] = q2[k2];
                q2[k2] = p2;
                j2++;
                // Wraps the key position at 256, so only the first 256 key characters are used.
                j2 %= 256;
                i2++;
            } else if (state != null) {
                int i3 = state.length;
                int k3 = state.index;
                int length = rc4Key.length;
                // Each byte is XORed with the next keystream byte, which overwrites the caller's
                // array; running it again on the output gives back the input, because the same key
                // yields the same keystream.
                for (int i4 = 0; i4 < length; i4++) {
                    int j3 = k3 + 1;
                    int j4 = j3 % 256;
                    int[] iArr = (int[]) state.data;
                    int p3 = iArr[j4];
                    int k4 = (i3 + p3) % 256;
                    iArr[j4] = iArr[k4];
                    iArr[k4] = p3;
                    rc4Key[i4] = (byte) (((byte) iArr[(iArr[j4] + p3) % 256]) ^ rc4Key[i4]);
                    k3 = j4;
                    i3 = k4;
                }
                // The final indices are written back into the Slot, but the Slot is local, so each
                // call starts from a fresh schedule.
                state.index = k3;
                state.length = i3;
                return rc4Key;
            } else {
                return null;
            }
        }
    }

    public static void closeQuietly(Closeable closeable) {
        // The instanceof test is false for null, so a null argument does nothing, and any
        // exception thrown by close() is discarded.
        if (closeable instanceof Closeable) {
            try {
                closeable.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Uses decimal units with thresholds of 1000. For example, 1500 gives 1.5 and the string
     * "1.50" with unit KB, while 2000 gives "2.00", whose rounded value 2 is exact, so the Long 2
     * is passed instead. A negative count throws IllegalArgumentException.
     */
    public static String formatFileSize(long byteSize) {
        if (byteSize >= 0) {
            if (byteSize < 1000) {
                double size = byteSize;
                String value = String.format("%.2f", new Object[]{Double.valueOf(size)});
                double parsed = NumberUtils.toDouble(value);
                long rounded = Math.round(parsed);
                StringBuilder sb = new StringBuilder();
                Object obj = value;
                // The "%.2f" text is parsed back to a double and compared with its rounded value,
                // which is how a whole number is detected.
                if (((double) rounded) - parsed == 0.0d) {
                    obj = Long.valueOf(rounded);
                }
                return OooO0O0_2.OooOO0o(obj, "B", sb);
            } else if (byteSize < 1000000) {
                double size = ((double) byteSize) / 1000.0d;
                String value = String.format("%.2f", new Object[]{Double.valueOf(size)});
                double parsed = NumberUtils.toDouble(value);
                long rounded = Math.round(parsed);
                StringBuilder sb = new StringBuilder();
                Object obj = value;
                if (((double) rounded) - parsed == 0.0d) {
                    obj = Long.valueOf(rounded);
                }
                return OooO0O0_2.OooOO0o(obj, "KB", sb);
            } else if (byteSize < 1000000000) {
                double size = ((double) byteSize) / 1000000.0d;
                String value = String.format("%.2f", new Object[]{Double.valueOf(size)});
                double parsed = NumberUtils.toDouble(value);
                long rounded = Math.round(parsed);
                StringBuilder sb = new StringBuilder();
                Object obj = value;
                if (((double) rounded) - parsed == 0.0d) {
                    obj = Long.valueOf(rounded);
                }
                return OooO0O0_2.OooOO0o(obj, "MB", sb);
            } else {
                // Everything from 1000000000 bytes up is shown in GB, so very large counts give
                // values above 1000 GB rather than a larger unit.
                double size = ((double) byteSize) / 1.0E9d;
                String value = String.format("%.2f", new Object[]{Double.valueOf(size)});
                double parsed = NumberUtils.toDouble(value);
                long rounded = Math.round(parsed);
                StringBuilder sb = new StringBuilder();
                Object obj = value;
                if (((double) rounded) - parsed == 0.0d) {
                    obj = Long.valueOf(rounded);
                }
                return OooO0O0_2.OooOO0o(obj, "GB", sb);
            }
        } else {
            throw new IllegalArgumentException("byteSize shouldn't be less than zero!");
        }
    }

    /**
     * Only builds the File object; the file itself is not created, although the chosen directories
     * are created if they are missing.
     */
    public static File createOutputFile(Context context, String fileName, String fileSuffix, int mediaType, String customDir) {
        File dataDir;
        String fileNameWithSuffix;
        Context applicationContext = context.getApplicationContext();
        if (TextUtils.isEmpty(customDir)) {
            File dcimDir;
            // When external storage is mounted, output goes to DCIM/Camera/; otherwise it goes to
            // the directory MediaDirs returns for this mediaType.
            boolean isExternalStorageAvailable = TextUtils.equals("mounted", Environment.getExternalStorageState());
            if (isExternalStorageAvailable) {
                dcimDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                String dcimPath = dcimDir.getAbsolutePath();
                StringBuilder sb = new StringBuilder();
                sb.append(dcimPath);
                dataDir = new File(OooO00o_2.OooOOOO(sb, File.separator, "Camera", File.separator));
            } else {
                String EP11_STORAGE_PATH = MediaDirs.getStorageDir(mediaType, applicationContext);
                dcimDir = new File(EP11_STORAGE_PATH);
                StringBuilder sb2 = new StringBuilder();
                sb2.append(dcimDir.getAbsolutePath());
                sb2.append(File.separator);
                dataDir = new File(sb2.toString());
            }
            // For the mounted case, this makes DCIM itself; the Camera subdirectory is made by the
            // later dataDir check.
            if (!dcimDir.exists()) {
                dcimDir.mkdirs();
            }
        } else {
            // customDir is used directly as the target directory; a path with no parent makes
            // requireNonNull throw NullPointerException.
            dataDir = new File(customDir);
            File dirObject = dataDir.getParentFile();
            Objects.requireNonNull(dirObject);
            if (!dirObject.exists()) {
                dataDir.getParentFile().mkdirs();
            }
        }
        if (!dataDir.exists()) {
            dataDir.mkdirs();
        }
        boolean isFileNameEmpty = TextUtils.isEmpty(fileName);
        // mediaType 2 is treated as video with ".mp4", 3 as audio with ".amr", and any other value
        // as an image that uses fileSuffix or ".jpg" when the suffix is empty.
        if (mediaType == 2) {
            if (isFileNameEmpty) {
                fileNameWithSuffix = FileNames.createName("VID_") + ".mp4";
            } else {
                // A caller-supplied name is used exactly as given, with no suffix added, so it
                // must already carry its extension.
                fileNameWithSuffix = fileName;
            }
            return new File(dataDir, fileNameWithSuffix);
        } else if (mediaType != 3) {
            if (TextUtils.isEmpty(fileSuffix)) {
                fileSuffix = ".jpg";
            }
            if (isFileNameEmpty) {
                fileNameWithSuffix = FileNames.createName("IMG_") + fileSuffix;
            } else {
                fileNameWithSuffix = fileName;
            }
            return new File(dataDir, fileNameWithSuffix);
        } else {
            if (isFileNameEmpty) {
                fileNameWithSuffix = FileNames.createName("AUD_") + ".amr";
            } else {
                fileNameWithSuffix = fileName;
            }
            return new File(dataDir, fileNameWithSuffix);
        }
    }

    /**
     * Same scheme as formatFileSize, but with binary thresholds of 1024. For example, 1536 gives
     * 1536/1024 = 1.5 and "1.50" with KB, and 1048576 gives exactly 1 MB, passed as the Long 1.
     */
    public static String formatFileSizeIec(long byteSize) {
        if (byteSize >= 0) {
            if (byteSize < 1024) {
                double size = byteSize;
                String value = String.format("%.2f", new Object[]{Double.valueOf(size)});
                double parsed = NumberUtils.toDouble(value);
                long rounded = Math.round(parsed);
                StringBuilder sb = new StringBuilder();
                Object obj = value;
                if (((double) rounded) - parsed == 0.0d) {
                    obj = Long.valueOf(rounded);
                }
                return OooO0O0_2.OooOO0o(obj, "B", sb);
            } else if (byteSize < 1048576) {
                double size = ((double) byteSize) / 1024.0d;
                String value = String.format("%.2f", new Object[]{Double.valueOf(size)});
                double parsed = NumberUtils.toDouble(value);
                long rounded = Math.round(parsed);
                StringBuilder sb = new StringBuilder();
                Object obj = value;
                if (((double) rounded) - parsed == 0.0d) {
                    obj = Long.valueOf(rounded);
                }
                return OooO0O0_2.OooOO0o(obj, "KB", sb);
            } else if (byteSize < 1073741824) {
                double size = ((double) byteSize) / 1048576.0d;
                String value = String.format("%.2f", new Object[]{Double.valueOf(size)});
                double parsed = NumberUtils.toDouble(value);
                long rounded = Math.round(parsed);
                StringBuilder sb = new StringBuilder();
                Object obj = value;
                if (((double) rounded) - parsed == 0.0d) {
                    obj = Long.valueOf(rounded);
                }
                return OooO0O0_2.OooOO0o(obj, "MB", sb);
            } else {
                double size = ((double) byteSize) / 1.073741824E9d;
                String value = String.format("%.2f", new Object[]{Double.valueOf(size)});
                double parsed = NumberUtils.toDouble(value);
                long rounded = Math.round(parsed);
                StringBuilder sb = new StringBuilder();
                Object obj = value;
                if (((double) rounded) - parsed == 0.0d) {
                    obj = Long.valueOf(rounded);
                }
                return OooO0O0_2.OooOO0o(obj, "GB", sb);
            }
        } else {
            throw new IllegalArgumentException("byteSize shouldn't be less than zero!");
        }
    }

    // Reads the "_data" column of the first matching row, or "" if there is none
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        // Every path that does not find a row returns this empty string.
        String EP11_STORAGE_PATH = "";
        String column = "_data";
        String[] projection = {column};
        Cursor cursor2 = null;
        try {
            // Only the "_data" column is requested; a null sort order leaves the provider's
            // default order.
            cursor2 = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor2 != null && cursor2.moveToFirst()) {
                // getColumnIndexOrThrow throws IllegalArgumentException when the provider has no
                // "_data" column, and the catch below turns that into a log line and "".
                String value = cursor2.getString(cursor2.getColumnIndexOrThrow(column));
                cursor2.close();
                return value;
            }
            if (cursor2 != null) {
                cursor2.close();
            }
        } catch (IllegalArgumentException e2) {
            Locale locale = Locale.getDefault();
            Log.i("PictureFileUtils", "getDataColumn: _data - [" + e2.getMessage() + "]");
            if (cursor2 == null) {
                return EP11_STORAGE_PATH;
            }
            cursor2.close();
            return EP11_STORAGE_PATH;
        } catch (Throwable th) {
            if (cursor2 != null) {
                cursor2.close();
            }
            throw th;
        }
        return EP11_STORAGE_PATH;
    }

    public static boolean isMediaUri(Uri uri) {
        if (uri == null || !"content".equals(uri.getScheme()) || !"media".equals(uri.getAuthority())) {
            return false;
        }
        return true;
    }

    // Lenient "%s" formatting; surplus arguments are appended in brackets
    public static String formatTemplate(String template, Object... args) {
        // Each argument is replaced in the args array by its string form, so an array passed in
        // directly is changed for the caller.
        String s2;
        for (int i4 = 0; i4 < args.length; i4++) {
            Object obj = args[i4];
            if (obj == null) {
                s2 = "null";
            } else {
                try {
                    obj = args[i4].toString();
                    s2 = obj.toString();
                } catch (Exception e2) {
                    String objectToString = obj.getClass().getName();
                    String idString = Integer.toHexString(System.identityHashCode(obj));
                    StringBuilder sb = new StringBuilder(objectToString.length() + 1 + String.valueOf(idString).length());
                    sb.append(objectToString);
                    sb.append('@');
                    sb.append(idString);
                    String identityName = sb.toString();
                    Logger logger = Logger.getLogger("com.google.common.base.Strings");
                    Level level = Level.WARNING;
                    StringBuilder sb2 = new StringBuilder(String.valueOf(identityName).length() + 32);
                    sb2.append("Exception during lenientFormat for ");
                    sb2.append(identityName);
                    logger.log(level, sb2.toString(), e2);
                    String fullExceptionMessage = e2.getClass().getName();
                    StringBuilder sb3 = new StringBuilder(String.valueOf(identityName).length() + 9 + fullExceptionMessage.length());
                    sb3.append("<");
                    sb3.append(identityName);
                    sb3.append(" threw ");
                    sb3.append(fullExceptionMessage);
                    sb3.append(">");
                    s2 = sb3.toString();
                }
            }
            args[i4] = s2;
        }
        // Reserves 16 characters per argument as a size estimate; the builder grows as needed.
        StringBuilder templateBuilder = new StringBuilder(template.length() + (args.length * 16));
        int templateStart = 0;
        int templatePlaceholder = 0;
        // Fills the "%s" markers from left to right and stops when the arguments run out or no
        // marker is left. For example, ("a=%s b=%s", 1) gives "a=1 b=%s", with the second marker
        // left literally.
        while (true) {
            int nextPlaceholderIndex = args.length;
            if (templatePlaceholder >= nextPlaceholderIndex) {
                break;
            }
            int placeholderEndIndex = template.indexOf("%s", templateStart);
            if (placeholderEndIndex != -1) {
                templateBuilder.append(template, templateStart, placeholderEndIndex);
                templateBuilder.append(args[templatePlaceholder]);
                templatePlaceholder++;
                templateStart = placeholderEndIndex + 2;
            } else {
                break;
            }
        }
        // Copies whatever follows the last filled marker, including any unused "%s".
        templateBuilder.append(template, templateStart, template.length());
        int i7 = args.length;
        // Surplus arguments are appended in brackets, e.g. ("x %s", 1, 2, 3) gives "x 1 [2, 3]".
        if (templatePlaceholder < i7) {
            templateBuilder.append(" [");
            templateBuilder.append(args[templatePlaceholder]);
            templatePlaceholder++;
            while (true) {
                int i9 = args.length;
                if (templatePlaceholder >= i9) {
                    break;
                }
                templateBuilder.append(", ");
                templateBuilder.append(args[templatePlaceholder]);
                templatePlaceholder++;
            }
            templateBuilder.append(']');
        }
        return templateBuilder.toString();
    }

    /**
     * str1 must be equal in length to str2 or exactly one longer, otherwise
     * IllegalArgumentException is thrown. Characters alternate from str1 first, e.g. "ace" and
     * "bd" give "abcde".
     */
    public static String interleaveChars(String str1, String str2) {
        int length = str1.length() - str2.length();
        if (length >= 0 && length <= 1) {
            StringBuilder interleavedStringBuilder = new StringBuilder(str1.length() + str2.length());
            for (int i2 = 0; i2 < str1.length(); i2++) {
                interleavedStringBuilder.append(str1.charAt(i2));
                if (str2.length() > i2) {
                    interleavedStringBuilder.append(str2.charAt(i2));
                }
            }
            return interleavedStringBuilder.toString();
        }
        throw new IllegalArgumentException("Invalid input received");
    }

    /**
     * Returns o000O0O0.OooO0oo when the key is absent or holds null; otherwise it returns a
     * read-only copy.
     */
    public static Map getIntegerMap(Bundle bundle, String key) {
        Map serializableMap = (Map) bundle.getSerializable(key);
        if (serializableMap == null) {
            return o000O0O0.OooO0oo;
        }
        Map<Integer, Integer> dataMap = new HashMap<>();
        for (Map.Entry entry : (Set<Map.Entry>) serializableMap.entrySet()) {
            // Null entries, keys or values are skipped; a non-Integer key or value makes the cast
            // throw ClassCastException.
            if (!(entry == null || entry.getKey() == null || entry.getValue() == null)) {
                dataMap.put((Integer) entry.getKey(), (Integer) entry.getValue());
            }
        }
        return Collections.unmodifiableMap(dataMap);
    }

    /**
     * Returns true after the whole input is copied and false if an Exception occurs; either way
     * both buffered wrappers are closed, and closing them also closes the streams passed in.
     */
    public static boolean copyStream(InputStream inputStream, OutputStream outputStream) {
        BufferedInputStream bufferedInputStream = null;
        BufferedOutputStream bufferedOutputStream = null;
        try {
            bufferedInputStream = new BufferedInputStream(inputStream);
            bufferedOutputStream = new BufferedOutputStream(outputStream);
            byte[] buffer = new byte[1024];
            while (true) {
                int bytesRead = bufferedInputStream.read(buffer);
                if (bytesRead != -1) {
                    // Reads go through the buffered wrapper, while each chunk of up to 1024 bytes
                    // is written straight to the given outputStream.
                    outputStream.write(buffer, 0, bytesRead);
                } else {
                    // End of input is reached when read returns -1, and only then is the output
                    // flushed.
                    outputStream.flush();
                    closeQuietly(bufferedInputStream);
                    closeQuietly(bufferedOutputStream);
                    return true;
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            closeQuietly(bufferedInputStream);
            closeQuietly(bufferedOutputStream);
            return false;
        } catch (Throwable th) {
            closeQuietly(bufferedInputStream);
            closeQuietly(bufferedOutputStream);
            throw th;
        }
    }
}
