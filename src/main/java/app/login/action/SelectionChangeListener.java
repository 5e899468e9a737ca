/*
 * Reacts to a checked-state change in one of two ways, chosen by the mode given at construction.
 * With mode 0 the target is a QuickLoginUiBuilder: the change is reported as event 2 with 1 or 0,
 * and the privacy checkbox background is swapped. With any other mode the target is a
 * BottomNavBar: the new state is copied into its fields and its listener is run.
 */
package app.login.action;

import android.text.TextUtils;
import android.widget.CompoundButton;

import com.luck.picture.lib.widget.BottomNavBar;

import callbacks.ListenerBase;
import selection.SelectionStore;

public final class SelectionChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final Object target;

    public SelectionChangeListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onCheckedChanged(CompoundButton v, boolean checkedChange) {
        // The cast of target depends on mode, so passing a mode that does not match the target's
        // type throws ClassCastException.
        switch (mode) {
            case 0:
                QuickLoginUiBuilder builder = (QuickLoginUiBuilder) target;
                if (checkedChange) {
                    QuickLoginUiBuilder.handleClickEvent(builder, 2, 1);
                    // A drawable object takes precedence over a resource name, and when neither is
                    // set the background stays as it was.
                    if (builder.config.getCheckedImageDrawable() != null) {
                        builder.privacyCheckBoxRef.get().setBackground(builder.config.getCheckedImageDrawable());
                    } else if (!TextUtils.isEmpty(builder.config.getCheckedImageName())) {
                        builder.privacyCheckBoxRef.get().setBackgroundResource(builder.resourceHelper.getDrawableId(builder.config.getCheckedImageName()));
                    }
                } else {
                    QuickLoginUiBuilder.handleClickEvent(builder, 2, 0);
                    if (builder.config.getUnCheckedImageNameDrawable() != null) {
                        builder.privacyCheckBoxRef.get().setBackground(builder.config.getUnCheckedImageNameDrawable());
                    } else if (!TextUtils.isEmpty(builder.config.getUnCheckedImageName())) {
                        builder.privacyCheckBoxRef.get().setBackgroundResource(builder.resourceHelper.getDrawableId(builder.config.getUnCheckedImageName()));
                    }
                }
                break;
            default:
                BottomNavBar bar = (BottomNavBar) target;
                // The state is written into the bar before the listener runs, so execute already
                // sees the new value.
                bar.OooO0o0.OoooO = checkedChange;
                bar.OooO0Oo.setChecked(checkedChange);
                ListenerBase listener = bar.OooO0o;
                if (listener != null) {
                    listener.execute();
                    // onAttach runs only when the box becomes checked while
                    // SelectionStore.selected is empty, and only after execute.
                    if (checkedChange && SelectionStore.selected.size() == 0) {
                        bar.OooO0o.onAttach();
                    }
                }
                break;
        }
    }
}
