/*
 * Mutable record of one monitoring event, holding network, device, timing and error fields that
 * MonitorReporter fills in and serializes to JSON for upload.
 */
package app.login.action;

public final class MonitorInfo {
    public String businessId;
    public String dns;
    public long duration;
    public String ip;
    public boolean isAltMode;
    public String message;
    public String phone;
    public String phoneModel;
    public String osVersion;
    public long startTime;
    public int ot;
    public String requestUrl;
    public int monitorType;
    public int errorType;
    public int code;
    public String token;
    public long clientTime;

    public MonitorInfo() {
    }
}
