/*
 * Combines Cancelable and Runnable so that one object can be both scheduled and cancelled.
 */
package app.session;

import anet.channel.request.Cancelable;

public interface CancelableTask extends Cancelable, Runnable {
}
