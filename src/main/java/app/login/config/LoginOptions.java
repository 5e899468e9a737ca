/*
 * Mutable holder of login settings, read once by the AuthManager constructor; changes made
 * afterwards are not seen.
 */
package app.login.config;

// ========== 配置类 ==========
public final class LoginOptions {
    public int vendorType;
    public String appId;
    public String appKey;
    public boolean logEnabled;
    public String privacyText;
}
