/*
 * Media router callback that, when a route is unselected, hands two fixed log strings in turn to
 * the remote display service it was built with.
 */
package app.cast.internal;

import androidx.mediarouter.media.MediaRouter;

import com.google.android.gms.cast.CastRemoteDisplayLocalService;

public final class RouteCallback extends MediaRouter.Callback {
    public final CastRemoteDisplayLocalService service;

    public RouteCallback(CastRemoteDisplayLocalService service) {
        this.service = service;
    }

    @Override
    public final void onRouteUnselected(MediaRouter notifier, MediaRouter.RouteInfo route) {
        CastRemoteDisplayLocalService service = this.service;
        // Both strings are passed on every unselection, whatever the route.
        service.OooO00o("onRouteUnselected");
        service.OooO00o("onRouteUnselected, no device was selected");
    }
}
