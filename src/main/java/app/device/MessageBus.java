package app.device;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's event bus. Both accessors hand out EventBus's default instance, the same bus that the
 * frame's base pages register on, so every post reaches them.
 */
public final class MessageBus {
  private MessageBus() {}

  public static EventBus getDefault() {
    return EventBus.getDefault();
  }

  public static EventBus getInstance() {
    return EventBus.getDefault();
  }
}
