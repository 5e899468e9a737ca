/*
 * Plain mutable holder for ready and cancelled flags, a result and an item list.
 */
package app.device;

import java.util.ArrayList;

public final class PendingQueue {
  public boolean ready;
  public boolean cancelled;
  public Object result;
  public final ArrayList items = new ArrayList<>();
}
