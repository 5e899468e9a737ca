/*
 * Gathers static helpers used across storage and media code: precondition checks that throw
 * IllegalArgumentException, IndexOutOfBoundsException, NullPointerException or
 * IllegalStateException with formatted messages, a device ID lookup, and encrypted per-key values
 * kept in a private SharedPreferences file. The device ID comes from two system properties, then a
 * reflective lookup, then a locally generated 16-byte value. Media helpers accept either a content
 * URI string or a file path and skip HTTP URLs. They fill a MediaInfo with image bounds, video
 * size, rotation and duration, printing and swallowing errors and returning whatever fields were
 * set. Other helpers build MediaStore query bundles and URIs, guess MIME types and compute a
 * wrapped modulo.
 */
package app.storage;

import app.callback.CookieUtils;

import app.log.TransportUtils;

import app.share.ShareUtils;

import app.text.StringUtils2;

import app.util.NumberUtils;
import app.util.OauthHelper;

import crypto.UmidCrypto;

import media.MediaInfo;

import util.MiscUtils;

import android.content.ContentUris;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public abstract class CommonUtils {
    public static boolean flag;
    public static long timeoutMillis = 6000;

    /**
     * Same check as checkNotNull with a fixed message, for callers that only need to reject a null
     * argument.
     */
    public static void checkNotNullArg(Object obj) {
        checkNotNull(obj, "Argument must not be null");
    }

    /**
     * 依次通过系统属性、CloudUUID 接口获取设备 ID，均失败时用时间戳和随机数生成
     */
    public static String generateDeviceId() {
        // Each source is tried only when the previous one produced an empty value, and the two
        // system properties are read first, in this order.
        String uuid = TransportUtils.getSystemProperty("ro.aliyun.clouduuid");
        if (TextUtils.isEmpty(uuid)) {
            uuid = TransportUtils.getSystemProperty("ro.sys.aliyun.clouduuid");
        }

        // 尝试通过 CloudUUID 接口获取
        if (TextUtils.isEmpty(uuid)) {
            // Starting from empty means that a missing class, a missing method or a failed call,
            // all swallowed below, leaves a value that the fallback step then checks.
            uuid = "";
            try {
                // The lookup calls a static no-argument method, so invoke gets a null receiver; a
                // non-String result fails the cast and is swallowed like any other Exception.
                @SuppressWarnings("rawtypes")
                Class clazz = Class.forName("com.yunos.baseservice.clouduuid.CloudUUID");
                Method method = clazz.getMethod("getCloudUUID");
                Object object = method.invoke(null);
                uuid = (String) object;
            } catch (Exception ex) {
                // ignored
            }
        }

        // 以时间戳、纳秒值和随机数生成
        if (StringUtils2.isEmpty(uuid)) {
            // Only 32 bits of each value are kept: the seconds since the epoch cast to int, and
            // the low 32 bits of nanoTime.
            int time = (int) (System.currentTimeMillis() / 1000);
            int nanoTime = (int) System.nanoTime();
            int randomValue1 = new Random().nextInt();
            int randomValue2 = new Random().nextInt();

            byte[] timeBytes = MiscUtils.intToBytes(time);
            byte[] nanoTimeBytes = MiscUtils.intToBytes(nanoTime);
            byte[] random1Bytes = MiscUtils.intToBytes(randomValue1);
            byte[] random2Bytes = MiscUtils.intToBytes(randomValue2);

            // Bytes 0-3 hold the seconds, 4-7 the nano value and 8-15 the two random ints, each
            // big-endian from intToBytes; the 16 bytes are then Base64-encoded.
            byte[] uuidBytes = new byte[16];
            System.arraycopy(timeBytes, 0, uuidBytes, 0, 4);
            System.arraycopy(nanoTimeBytes, 0, uuidBytes, 4, 4);
            System.arraycopy(random1Bytes, 0, uuidBytes, 8, 4);
            System.arraycopy(random2Bytes, 0, uuidBytes, 12, 4);
            uuid = CookieUtils.base64EncodeAscii(uuidBytes);
        }

        return uuid;
    }

    /**
     * Returns null when the context is null, the key is blank, no value is stored or decryption
     * throws, because every Throwable is swallowed. It is synchronized on the class, as is
     * saveVKeyId, so the two never run at once.
     */
    public static synchronized String loadVKeyId(Context context, String key) {
        String value = null;

        try {
            if (context != null && !CookieUtils.isBlank("vkeyid_settings")
                    && !CookieUtils.isBlank(key)) {
                SharedPreferences sp = context.getSharedPreferences("vkeyid_settings", Context.MODE_PRIVATE);
                if (sp != null) {
                    String encryptData = sp.getString(key, "");
                    if (!CookieUtils.isBlank(encryptData)) {
                        value = UmidCrypto.decrypt(UmidCrypto.getKey(), encryptData);
                    }
                }
            }
        } catch (Throwable e) {
        }

        // 获取返回的结果值
        return value;
    }

    /**
     * Encrypts value with UmidCrypto.getKey() and writes it under key into the same
     * vkeyid_settings file that loadVKeyId reads. A blank key or null context returns without
     * writing, and any failure, including in encryption, is silently dropped, so callers cannot
     * tell whether the write happened.
     */
    public static synchronized void saveVKeyId(Context context, String key, String value) {
        try {
            if (CookieUtils.isBlank("vkeyid_settings")) {
                return;
            }

            if (CookieUtils.isBlank(key)) {
                return;
            }

            if (context == null) {
                return;
            }

            String encryptData = UmidCrypto.encrypt(UmidCrypto.getKey(), value);
            Map<String, String> map = new HashMap<String, String>();
            map.put(key, encryptData);

            OauthHelper.putStringMap(context, "vkeyid_settings", map);
        } catch (Throwable e) {
        }
    }

    /**
     * The condition comes last; when it is false, value is boxed and formatted into the template
     * by FileUtils.formatTemplate, the same formatter the index checks use.
     */
    public static void checkArgumentWithValue(long value, String errorMessageTemplate, boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException(FileUtils.formatTemplate(errorMessageTemplate, Long.valueOf(value)));
        }
    }

    public static void checkArgument(String errorMessageTemplate, boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException(errorMessageTemplate);
        }
    }

    /**
     * Valid indexes run from 0 to size - 1, so index 5 with size 5 gives "index (5) must be less
     * than size (5)". A negative index is reported first, and a negative size with a non-negative
     * index throws IllegalArgumentException instead of IndexOutOfBoundsException.
     */
    public static void checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            String desc = null;
            if (index < 0) {
                desc = FileUtils.formatTemplate("%s (%s) must not be negative", "index", index);
            } else if (size < 0) {
                throw new IllegalArgumentException("negative size: " + size);
            } else { // index >= size
                desc = FileUtils.formatTemplate("%s (%s) must be less than size (%s)", "index", index, size);
            }
            throw new IndexOutOfBoundsException(desc);
        }
    }

    public static void checkNotNull(Object obj, String errorMessage) {
        if (obj == null) {
            throw new NullPointerException(errorMessage);
        }
    }

    public static void ensureNotNull(Object obj, String errorMessage) {
        if (obj == null) {
            throw new NullPointerException(errorMessage);
        }
    }

    /**
     * Only builds the message and does not test the range. Callers invoke it after finding the
     * index out of bounds, so any non-negative index with a non-negative size yields the "greater
     * than size" text, e.g. index 6 with size 5 gives "index (6) must not be greater than size
     * (5)".
     */
    public static String formatIndexError(int index, int size, String desc) {
        if (index < 0) {
            return FileUtils.formatTemplate("%s (%s) must not be negative", desc, index);
        } else if (size < 0) {
            throw new IllegalArgumentException("negative size: " + size);
        } else { // index > size
            return FileUtils.formatTemplate("%s (%s) must not be greater than size (%s)", desc, index, size);
        }
    }

    /**
     * Unlike checkElementIndex, index == size is allowed, so for size 5 the positions 0 through 5
     * pass.
     */
    public static void checkPositionIndex(int index, int size) {
        if (index < 0 || index > size) {
            String desc = formatIndexError(index, size, "index");
            throw new IndexOutOfBoundsException(desc);
        }
    }

    /**
     * Passes when 0 <= start <= end <= size. Errors are reported in this order: a bad start, then
     * a bad end, then end before start. For size 5, start 3 and end 2 give "end index (2) must not
     * be less than start index (3)".
     */
    public static void checkPositionIndexes(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            String desc = null;
            if (start < 0 || start > size) {
                desc = formatIndexError(start, size, "start index");
            } else if (end < 0 || end > size) {
                desc = formatIndexError(end, size, "end index");
            } else { // end < start
                desc = FileUtils.formatTemplate(
                        "end index (%s) must not be less than start index (%s)",
                        end,
                        start);
            }

            throw new IndexOutOfBoundsException(desc);
        }
    }

    public static void checkState(boolean expression, String errorMessage) {
        if (!expression) {
            throw new IllegalStateException(errorMessage);
        }
    }

    /**
     * Checks for an su binary in common system binary directories.
     */
    public static boolean isRooted() {
        // Returns true at the first directory holding a file named su; any exception from the
        // existence checks is swallowed and the result is false.
        String[] paths = {
                "/system/bin/",
                "/system/xbin/",
                "/system/sbin/",
                "/sbin/",
                "/vendor/bin/"
        };

        try {
            for (String path : paths) {
                if (new File(path + "su").exists() == true) {
                    return true;
                }
            }
        } catch (Exception ex) {
        }

        return false;
    }

    /**
     * Below API 26 the Bundle is returned empty, so none of the arguments take effect. The keys
     * are the string forms of ContentResolver's SQL selection, selection-args and sort-order
     * options. The limit text is added only when TransportUtils reports Android R or later;
     * maxCount 50 with offset 100 gives "50 offset 100".
     */
    public static Bundle buildQueryArgs(String selection, String[] selectionArgs, int maxCount, int offset, String sortOrder) {
        Bundle queryArgs = new Bundle();
        if (Build.VERSION.SDK_INT < 26) {
            return queryArgs;
        }

        queryArgs.putString("android:query-arg-sql-selection", selection);
        queryArgs.putStringArray("android:query-arg-sql-selection-args", selectionArgs);
        queryArgs.putString("android:query-arg-sql-sort-order", sortOrder);
        if (TransportUtils.isAndroidROrLater()) {
            queryArgs.putString("android:query-arg-sql-limit", maxCount + " offset " + offset);
        }

        return queryArgs;
    }

    /**
     * Only content URI strings are deleted through the ContentResolver; plain file paths are
     * ignored, and failures are printed rather than thrown.
     */
    public static void deleteMedia(Context context, String mediaPath) {
        try {
            if (ShareUtils.isContentUri(mediaPath)) {
                context.getContentResolver().delete(Uri.parse(mediaPath), null, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * HTTP URLs return an empty MediaInfo without any I/O. Setting inJustDecodeBounds makes
     * decodeStream read only the header and fill outWidth and outHeight without building a bitmap.
     * On any exception the MediaInfo keeps its default size, and the stream is closed in finally
     * even when it never opened.
     */
    public static MediaInfo getImageSize(Context context, String imagePath) {
        InputStream inputStream = null;
        MediaInfo mediaInfo = new MediaInfo();
        if (ShareUtils.isHttpUrl(imagePath)) {
            return mediaInfo;
        }

        try {
            // 获取选项类对象
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;

            // 获取输入流对象
            if (ShareUtils.isContentUri(imagePath)) {
                inputStream = app.util.CommonUtils.openUriStream(context, Uri.parse(imagePath));
            } else {
                inputStream = new FileInputStream(imagePath);
            }

            // 获取图片大小
            BitmapFactory.decodeStream(inputStream, null, options);
            int pictureWidth = options.outWidth;
            int pictureHeight = options.outHeight;

            // 记录图片大小
            mediaInfo.width = pictureWidth;
            mediaInfo.height = pictureHeight;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            FileUtils.closeQuietly(inputStream);
        }
        return mediaInfo;
    }

    /**
     * True only for positive sizes where the height is more than three times the width: 100 by 301
     * is long, 100 by 300 is not.
     */
    public static boolean isLongImage(int width, int height) {
        boolean result = false;
        if (width > 0 && height > 0) {
            if (width * 3 < height) {
                result = true;
            }
        }

        return result;
    }

    /**
     * A rotation of 90 or 270 swaps the stored width and height so the result holds the displayed
     * size, e.g. a 1920x1080 stream with rotation 90 gives width 1080 and height 1920. The raw
     * rotation string is kept as it is. The retriever is released in finally even when
     * setDataSource fails.
     */
    public static MediaInfo getVideoInfo(Context context, String videoPath) {
        MediaInfo info = new MediaInfo();
        if (ShareUtils.isHttpUrl(videoPath)) {
            return info;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();

        try {
            if (ShareUtils.isContentUri(videoPath)) {
                retriever.setDataSource(context, Uri.parse(videoPath));
            } else {
                retriever.setDataSource(videoPath);
            }
            int width = 0;
            int height = 0;
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            if (TextUtils.equals("90", value) || TextUtils.equals("270", value)) {
                width = NumberUtils.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                height = NumberUtils.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            } else {
                width = NumberUtils.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                height = NumberUtils.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            }

            info.width = width;
            info.height = height;
            info.rotation = value;

            // The duration is the retriever's millisecond value, parsed by NumberUtils.
            long length = NumberUtils.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            info.duration = length;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return info;
    }

    /**
     * Same source selection and release handling as getVideoInfo, but only the duration is read,
     * so it also serves audio files.
     */
    public static MediaInfo getMediaDuration(Context context, String mediaPath) {
        MediaInfo info = new MediaInfo();
        if (ShareUtils.isHttpUrl(mediaPath)) {
            return info;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();

        try {
            if (ShareUtils.isContentUri(mediaPath)) {
                retriever.setDataSource(context, Uri.parse(mediaPath));
            } else {
                retriever.setDataSource(mediaPath);
            }

            long length = NumberUtils.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            info.duration = length;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return info;
    }

    /**
     * Picks the MediaStore collection from the MIME checks on path, in the order image, video,
     * audio, then the generic external files collection, and appends id. For example, an image
     * with id 42 ends in /images/media/42.
     */
    public static String buildMediaUri(long id, String path) {
        Uri uri = null;
        if (ShareUtils.isImageMime(path)) {
            uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
        } else if (ShareUtils.isVideoMime(path)) {
            uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
        } else if (ShareUtils.isAudioMime(path)) {
            uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id);
        } else {
            uri = ContentUris.withAppendedId(MediaStore.Files.getContentUri("external"), id);
        }
        return uri.toString();
    }

    /**
     * Tries Android's extension table first, then the JDK file name map on the file name, and
     * falls back to "image/jpeg" when both find nothing, so the result is never empty.
     */
    public static String getMimeType(String path) {
        String ext = MimeTypeMap.getFileExtensionFromUrl(path);
        String mimeType = MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(ext.toLowerCase());

        if (TextUtils.isEmpty(mimeType)) {
            File file = new File(path);
            FileNameMap fileNameMap = URLConnection.getFileNameMap();
            mimeType = fileNameMap.getContentTypeFor(file.getName());
        }

        if (TextUtils.isEmpty(mimeType)) {
            mimeType = "image/jpeg";
        }

        return mimeType;
    }

    /**
     * Wraps m into the range 0 to n-1 only when n > 0 and m >= -n: m -1 with n 5 gives 4, and m 7
     * gives 2. A zero n returns 0 instead of dividing by zero.
     */
    public static int modulo(int m, int n) {
        return n == 0 ? 0 : (m + n) % n;
    }
}
