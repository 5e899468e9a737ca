/*
 * Holds one SdkCore, created eagerly when this class is initialized.
 */
package app.login.action;

public abstract class SdkHolder {
    public static final SdkCore instance = new SdkCore();
}
