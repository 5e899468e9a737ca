package device;

/**
 * Provider for device-level information.
 */
public interface DeviceInfo {

    /**
     * Returns the Android ID of the device.
     */
    String getAndroidId();

    /**
     * Returns the subscriber ID (IMSI) of the device.
     */
    String getSubscriberId();

    /**
     * Returns whether the current process is running in the background.
     */
    boolean isBackgroundRunning();
}
