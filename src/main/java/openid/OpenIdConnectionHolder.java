/*
 * Builds the single shared OpenIdConnection when the class is first used, with no interface, state
 * or listener set, a fresh lock object, and a service connection wired back to it.
 */
package openid;

public abstract class OpenIdConnectionHolder {

    public static final OpenIdConnection connection;

    static {
        OpenIdConnection openIdConnection = new OpenIdConnection();
        openIdConnection.openId = null;
        openIdConnection.state = null;
        openIdConnection.listener = null;
        openIdConnection.lock = new Object();
        openIdConnection.serviceConnection = new OpenIdServiceConnection(openIdConnection);
        connection = openIdConnection;
    }
}
