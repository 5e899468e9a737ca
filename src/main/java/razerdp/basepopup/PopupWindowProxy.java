/*
 * Shows a PopupWindow through a wrapping context whose window service is a PopupWindowManager, so
 * the popup's window calls go through that manager. PopupContext creates the manager on the first
 * window-service lookup and holds it beside the dismisser, and PopupWindowProxy reads both from
 * that context. When the host activity is fullscreen or hides navigation, the popup is shown
 * unfocusable and its saved focus state is then written back onto the live layout params. Closing
 * goes through the dismisser, while dismissSafely and releaseWindow detach the views and, on a
 * clean release, drop the shared references.
 */
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.PopupWindow;

import java.util.HashMap;
import java.util.LinkedList;

import logging.PopupLog;
import util.PopupUtils;

import razerdp.library.R;

public final class PopupWindowProxy extends PopupWindow {
    public PopupContext popupContext;
    /**
     * True only from the fullscreen check inside showAtLocation until that show finishes restoring
     * focus.
     */
    public boolean uiFlagsAdjusted;
    /**
     * Focusable state saved before showAtLocation turns focus off; it is restored afterwards.
     */
    public boolean wasFocusable = true;

    public PopupWindowProxy(PopupContext context) {
        // Passing the PopupContext to super routes the window's WINDOW_SERVICE lookup to
        // PopupContext.getSystemService.
        super(context);
        this.popupContext = context;
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable());
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
    }

    @Override
    public final void showAtLocation(View parent, int gravity, int x, int y) {
        // A second call while the popup is already showing does nothing.
        if (isShowing()) {
            return;
        }
        Activity act = PopupUtils.getActivity(parent.getContext(), false);
        // Without an Activity behind the parent's context, the popup logs an error and is not
        // shown.
        if (act == null) {
            Log.e("PopupWindowProxy", PopupUtils.getString(R.string.basepopup_error_non_act_context));
            return;
        }
        boolean needAdjust = false;
        // Any failure while reading window flags leaves needAdjust false, so the popup shows with
        // its normal focus settings.
        try {
            View decorView = act.getWindow().getDecorView();
            int fullscreenFlag = WindowManager.LayoutParams.FLAG_FULLSCREEN;
            int flags = act.getWindow().getAttributes().flags;
            int systemUiVisibility = decorView.getWindowSystemUiVisibility();
            // Example: an activity window with FLAG_FULLSCREEN set makes needAdjust true even when
            // no navigation flag is set.
            needAdjust = (flags & fullscreenFlag) != 0 ||
                    (systemUiVisibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0 ||
                    (systemUiVisibility & View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION) != 0;
        } catch (Exception e) {
        }
        if (needAdjust) {
            // The window is added unfocusable first; the focusable state saved here is applied
            // after show, once the window exists.
            wasFocusable = isFocusable();
            setFocusable(false);
            uiFlagsAdjusted = true;
        }
        super.showAtLocation(parent, gravity, x, y);
        if (uiFlagsAdjusted) {
            // Copies the activity's system UI visibility onto the popup content so the popup keeps
            // the same hidden bars.
            int decorViewVisibility = act.getWindow().getDecorView().getSystemUiVisibility();
            getContentView().setSystemUiVisibility(decorViewVisibility);
            boolean focusableAfterShow = wasFocusable;
            // Ensure WindowManager layout params reflect desired focusable state
            PopupWindowManager manager = popupContext != null ? popupContext.windowManagerProxy : null;
            // The manager exists only if the window service was looked up through PopupContext and
            // has not been cleared by releaseWindow(true).
            if (manager != null && manager.windowManager != null) {
                View v = manager.contentView;
                if (v != null) {
                    final ViewGroup.LayoutParams lp = v.getLayoutParams();
                    if (lp instanceof WindowManager.LayoutParams) {
                        // When the popup was focusable, clearing FLAG_NOT_FOCUSABLE and
                        // FLAG_ALT_FOCUSABLE_IM lets the window take focus and the input method;
                        // otherwise FLAG_NOT_FOCUSABLE is set.
                        if (focusableAfterShow) {
                            ((WindowManager.LayoutParams) lp).flags &= ~(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                        } else {
                            ((WindowManager.LayoutParams) lp).flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                        }
                    }
                    // Pushes the edited params to the window that is already added, so the new
                    // focus flags take effect without showing it again.
                    manager.windowManager.updateViewLayout(v, lp);
                }
            }
            // Brings PopupWindow's own focusable field back in line, and resets the marker so the
            // next show checks the flags again.
            setFocusable(wasFocusable);
            uiFlagsAdjusted = false;
        }
    }

    @Override
    public final void update() {
        try {
            // With a null context or manager, the NullPointerException is caught and printed, so
            // the call does nothing else.
            popupContext.windowManagerProxy.refresh();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void dismiss() {
        // This does not close the window itself; the dismisser decides how to close it, and after
        // a clean release the call does nothing.
        if (popupContext == null) return;
        final PopupDismisser dismisser = popupContext.dismisser;
        if (dismisser != null) dismisser.dismiss(true);
    }

    public final void dismissSafely() {
        // Removes this manager from the window stacks before closing; the finally block still
        // detaches the views if either step throws.
        try {
            if (popupContext != null) {
                PopupWindowManager.WindowStacks.removeFromStacks(popupContext.windowManagerProxy);
            }
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            releaseWindow(false);
        }
    }

    /**
     * Always removes the content from the window manager and detaches it from its parent; clean
     * also drops this manager's stack, clears its references and the context's links, and finally
     * the context itself.
     */
    public final void releaseWindow(boolean clean) {
        if (popupContext != null) {
            final PopupWindowManager wm = popupContext.windowManagerProxy;
            if (wm != null) {
                try {
                    if (wm.contentView != null) wm.removeViewImmediate(wm.contentView);
                } catch (Exception ignored) {
                }
                if (clean) {
                    // drop the whole window stack kept for this manager
                    String key = PopupWindowManager.WindowStacks.getKey(wm);
                    HashMap<String, LinkedList<PopupWindowManager>> stacks = PopupWindowManager.WindowStacks.windowStacks;
                    LinkedList<PopupWindowManager> stack = stacks.get(key);
                    if (stack != null) {
                        // Emptying the list before removing its key also empties it for any code
                        // still holding the same list.
                        stack.clear();
                    }
                    stacks.remove(key);
                    PopupLog.log(2, "WindowManagerProxy", stack, stacks);
                    wm.windowManager = null;
                    wm.contentView = null;
                    wm.tag = null;
                }
            }
            if (clean) {
                popupContext.dismisser = null;
                popupContext.windowManagerProxy = null;
            }
        }
        // A View can have only one parent, so the content is detached before it can be added to a
        // new window.
        final View contentView = getContentView();
        if (contentView != null) {
            final ViewParent parent = contentView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(contentView);
            }
        }
        // The context is nulled last, because every step above reads it.
        if (clean) popupContext = null;
    }

    /**
     * Wraps an Activity so that a lookup of WINDOW_SERVICE returns a PopupWindowManager bound to
     * this context's dismisser.
     */
    public static final class PopupContext extends ContextWrapper {
        public PopupWindowManager windowManagerProxy;
        public PopupDismisser dismisser;

        public PopupContext(Activity base, PopupDismisser dismisser) {
            super(base);
            this.dismisser = dismisser;
        }

        @Override
        public final Object getSystemService(String name) {
            // TextUtils.equals treats a null name as unequal to the window service name, so a null
            // name goes to super.
            if (TextUtils.equals(name, Context.WINDOW_SERVICE)) {
                // Later lookups reuse the same manager; once releaseWindow(true) clears it, the
                // next lookup builds a new one.
                if (windowManagerProxy != null) return windowManagerProxy;
                // The Activity's real WindowManager is wrapped, and the wrapper becomes the cached
                // value.
                WindowManager realWindowManager = (WindowManager) super.getSystemService(name);
                windowManagerProxy = new PopupWindowManager(realWindowManager, dismisser);
                return windowManagerProxy;
            }
            return super.getSystemService(name);
        }
    }
}
