/*
 * Holds a volatile shared SdkManager reference; each instance owns an ImagePool.
 */
package app.login.action;

import image.ImagePool;

public final class SdkManager {
    public static volatile SdkManager instance;
    public final ImagePool settings = new ImagePool();
}
