/*
 * Maps a string key to an integer resource identifier.
 */
package app.auth.ui;

public interface ResourceIdResolver {
    int oauthResID(String s);
}
