/*
 * One OnClickListener shared by unrelated screens: the constructor's type decides how target is
 * cast and what a click does. Types 0 through 7 each have a case. Any other value falls through to
 * the media-controls path at the end, which expects an ExpandedControllerActivity. A target that
 * does not match its type fails with ClassCastException on click.
 */
package app.core;

import android.view.View;

import com.alipay.sdk.browser.d;
import com.alipay.sdk.browser.e;
import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity;
import com.luck.picture.lib.PictureSelectorFragment;
import com.luck.picture.lib.adapter.PictureImageGridAdapter;
import com.luck.picture.lib.adapter.holder.BaseRecyclerMediaHolder;
import com.luck.picture.lib.basic.PictureCommonFragment;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;
import com.netease.nis.quicklogin.ui.YDQuickLoginActivity;
import com.netease.nis.quicklogin.utils.LoginUiHelper$CustomViewListener;

import app.cast.controls.CastMediaClient;
import app.cast.controls.CastRequest;

import app.login.action.QuickLoginUiBuilder;
import app.login.action.ViewConfig;

import app.service.ThreadChecks;

import dialog.ListenerState;

import picker.GridPresenter;

import selection.SelectionStore;

import util.MiscUtils;

public final class ClickListenerImpl implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ClickListenerImpl(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 7: {
                ViewConfig config = (ViewConfig) this.target;
                LoginUiHelper$CustomViewListener listener = config.listener;
                if (listener == null) {
                    return;
                }
                // A throwing custom listener is caught and printed, so the exception does not
                // escape onClick.
                try {
                    listener.onClick(view.getContext(), config.view);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }
            case 6: {
                int tokenType = 1;
                int ret = 0;
                // Passes the fixed values 1 and 0, so every click of this type reports the same
                // event.
                QuickLoginUiBuilder.handleClickEvent((QuickLoginUiBuilder) this.target, tokenType, ret);
                return;
            }
            case 5: {
                // The static token listener, when set, is told the request was cancelled before
                // the activity finishes.
                QuickLoginTokenListener listener = YDQuickLoginActivity.OooOO0O;
                if (listener != null) {
                    listener.onCancelGetToken();
                }
                ((YDQuickLoginActivity) this.target).finish();
                return;
            }
            case 4: {
                PictureImageGridAdapter pictureImageGridAdapter = (PictureImageGridAdapter) this.target;
                GridPresenter presenter = pictureImageGridAdapter.OooO0o0;
                if (presenter != null) {
                    // Clicks that MiscUtils.isRepeatedClick flags are dropped before they reach
                    // the presenter's controller.
                    if (MiscUtils.isRepeatedClick()) {
                        return;
                    }
                    presenter.controller.handleClick();
                    return;
                }
                return;
            }
            case 3: {
                BaseRecyclerMediaHolder baseRecyclerMediaHolder = (BaseRecyclerMediaHolder) this.target;
                // Forwards the click to the holder's OooO0Oo view, which runs that view's own
                // click handling.
                baseRecyclerMediaHolder.OooO0Oo.performClick();
                return;
            }
            case 2: {
                PictureCommonFragment pictureSelectorFragment = (PictureSelectorFragment) this.target;
                // When OooO0o0.Oooo0oo is set, an empty global selection calls OooOOo0 instead of
                // OooO0o; with the flag clear, OooO0o runs.
                if (pictureSelectorFragment.OooO0o0.Oooo0oo) {
                    int selectedCount = SelectionStore.selectedItems.size();
                    if (selectedCount == 0) {
                        pictureSelectorFragment.OooOOo0();
                    } else {
                        pictureSelectorFragment.OooO0o();
                    }
                    return;
                } else {
                    pictureSelectorFragment.OooO0o();
                    return;
                }
            }
            case 1: {
                ListenerState listenerState = (ListenerState) this.target;
                listenerState.dismiss();
                return;
            }
            case 0: {
                WebEventProxy eventProxy = ((e) this.target).OooOO0;
                if (eventProxy != null) {
                    // Blocks repeated taps on this view for 256 ms.
                    view.setEnabled(false);
                    // re-enables the view after a short delay
                    e.OooOO0o.postDelayed(new ViewFocusRunnable(view, 0), 256L);

                    e browserView = (e) this.target;
                    // A click from OooO0O0 calls proxy.OooO, and a click from OooO0Oo reloads the
                    // page and hides the refresh button. Any other view is only debounced, and a
                    // null proxy means nothing happens at all.
                    if (view == browserView.OooO0O0) {
                        d proxy = (d) eventProxy;
                        synchronized (proxy) {
                            proxy.OooO();
                        }
                    } else if (view == browserView.OooO0Oo) {
                        synchronized ((d) eventProxy) {
                            browserView.getWebView().reload();
                            browserView.getRefreshButton().setVisibility(4);
                        }
                    }
                }
                return;
            }
        }
        // Reached for every type without a case above. The click is ignored while Oooo00O is not
        // clickable or when no media client is returned.
        ExpandedControllerActivity expandedControllerActivity = (ExpandedControllerActivity) this.target;
        if (!expandedControllerActivity.Oooo00O.isClickable()) {
            return;
        }
        CastMediaClient client = expandedControllerActivity.OooO0oo();
        if (client == null) {
            return;
        }
        // Throws when called off the main thread, before the connection is checked.
        ThreadChecks.checkMainThread("Must be called from the main thread.");
        if (!client.isConnected()) {
            // A disconnected client goes to notConnected and no request is sent.
            CastMediaClient.notConnected();
            return;
        }
        CastMediaClient.executeRequest(new CastRequest(client, 0));
    }
}
