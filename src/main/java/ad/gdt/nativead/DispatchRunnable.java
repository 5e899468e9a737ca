/*
 * Packs several unrelated UI and callback jobs into one Runnable, chosen by id, so each can be
 * posted to a thread or handler with two untyped arguments. In most cases ARG_2 holds the object
 * the job acts on and ARG_1 its input: a context, activity, container, event, surface or result.
 * Each case casts both fields to the types it expects, so an id paired with the wrong arguments
 * fails with ClassCastException only when run() executes.
 */
package ad.gdt.nativead;

import android.app.Activity;
import android.content.Context;
import android.os.ConditionVariable;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.internal.zzab;
import com.google.android.gms.cast.zzav;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.internal.cast.o0OO00O_2;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.luck.picture.lib.PictureSelectorPreviewFragment;
import com.luck.picture.lib.magical.MagicalView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.shuyu.gsyvideoplayer.render.view.GSYVideoGLView;

import java.util.Set;

import api.client.ClientCallback;
import apiclient.ClientConnection;
import api.client.ClientKey;
import api.client.ClientRegistry;
import app.cast.control.CastClientImpl;
import app.cast.control.CastMetadataUtils;
import app.cast.control.TaggedLogger;
import gmsclient.BrokerClient;
import ks.adapter.SplashAdHolder;
import ks.adapter.SplashAdListener;
import listener.ListenerKey;
import listener.ListenerLock;
import listener.StatusEvent;
import render.VideoSurfaceHolder;
import renderer.FrameRenderer;
import renderer.SurfaceCallback;
import app.service.ClientRequest;

public final class DispatchRunnable implements Runnable {
  public final int id;
  public final Object ARG_1;
  public final Object ARG_2;

  /**
   * Stores obj as ARG_1 and arg_2 as ARG_2.
   */
  public DispatchRunnable(int id, Object obj, boolean arg_1, Object arg_2 ) {
    super();
    this.id = id;
    this.ARG_1 = obj;
    this.ARG_2 = arg_2;
  }


  /**
   * The order is swapped against the other constructor: the first argument becomes ARG_2, the
   * target, and the second becomes ARG_1.
   */
  public DispatchRunnable(Object obj, Object arg_1, int arg_2 ) {
    super();
    this.id = arg_2;
    this.ARG_2 = obj;
    this.ARG_1 = arg_1;
  }

  @Override public final void run() {
    switch ( this.id ) {
      case 0: {
        AdHolder adHolder = (AdHolder) this.ARG_2;
        Context ctx = (Context) this.ARG_1;
        adHolder.load( ctx );
        // The sampled preference is written only after load() returns, so a load that throws skips
        // it.
        AdThreads.saveSampledPref(ctx,
            DispatchRunnable.class.getName());
        break;
      }
      case 1: {
        GdtFullVideoBridge aaa = (GdtFullVideoBridge) this.ARG_2;
        Activity act = (Activity) this.ARG_1;
        // Shows the interstitial full screen in the given activity, and does nothing if the bridge
        // has no interstitial yet.
        UnifiedInterstitialAD gdtFullAd = aaa.interstitialAd;
        if ( gdtFullAd != null ) {
          gdtFullAd.showFullScreenAD( act );
        }
        break;
      }
      case 2: {
        ViewAdHolder aaa = (ViewAdHolder) this.ARG_2;
        if ( aaa.adView != null ) {
          ViewGroup viewGroup = (ViewGroup) this.ARG_1;
          if ( viewGroup != null ) {
            viewGroup.removeAllViews(); // Remove any existing views in the ViewGroup
            Context context = viewGroup.getContext();
            // contentView stays null when the container's context is not an Activity, and the
            // container is then bound without being attached anywhere.
            ViewGroup contentView = null;
            if ( context instanceof Activity ) {
              final Activity activity = (Activity) context;
              contentView = (ViewGroup) activity.findViewById( android.R.id.content );
            }
            if ( viewGroup.getParent() == null ) { // temporarily attach the invisible container while binding
              if ( contentView != null ) {
                // Alpha 0 keeps the container invisible while it sits in the activity content
                // during bindView; it is detached and set back to alpha 1 right after.
                viewGroup.setAlpha( 0.0f );
                contentView.addView( viewGroup );
              }
              aaa.bindView( viewGroup );

              if ( contentView != null ) {
                contentView.removeView( viewGroup );
                viewGroup.setAlpha( 1.0f );
              }
            } else {
              // An already attached container is bound where it is, because adding a view that has
              // a parent to another parent throws IllegalStateException.
              aaa.bindView( viewGroup );
            }
          }
        }
        break;
      }
      case 3: {
        SplashAdHolder aaa = (SplashAdHolder) this.ARG_2;
        final KsSplashScreenAd ksSscreenAd = aaa.splashAd;
        if ( ksSscreenAd != null ) {
          ViewGroup viewGroup = (ViewGroup) this.ARG_1;
          if ( viewGroup != null ) {
            Context context = viewGroup.getContext();
            // The listener wraps the holder so the splash ad's callbacks reach it.
            SplashAdListener sslListener = new SplashAdListener(aaa);
            View view = ksSscreenAd.getView( context, sslListener );
            if ( view != null ) {
              ViewParent parent = view.getParent();
              if ( parent instanceof ViewGroup ) { // Check if the view has a parent
                ((ViewGroup) parent).removeView( view ); // Remove the view from its current parent
              }
              // MATCH_PARENT in both directions makes the splash view fill the container, which is
              // cleared first so it holds only this view.
              view.setLayoutParams( new ViewGroup.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT,
                  ViewGroup.LayoutParams.MATCH_PARENT ) );
              viewGroup.removeAllViews(); // Remove any existing views in the ViewGroup
              viewGroup.addView( view );
            }
          }
        }
        break;
      }
      case 4: {
        ConditionVariable cVar = (ConditionVariable) this.ARG_2;
        // The wrapped task runs first and the condition variable opens in finally, so a thread
        // blocked on it is released even if the task throws.
        try {
          ((Runnable) ARG_1).run();
        } finally {
          cVar.open();
        }
        break;
      }
      case 5: {
        final TaggedLogger logger = CastClientImpl.logger;
        final zzab confirm = (zzab) this.ARG_2;
        // Applies a device status update to the cast client, copying each field only when it
        // differs. The listener is told about a change, or about every field while
        // applicationStarted is set; that flag is cleared at the end of the update.
        ApplicationMetadata newMetadata = confirm.OooO0o0;
        CastClientImpl client = (CastClientImpl) this.ARG_1;
        // New metadata is stored and passed to the listener only when CastMetadataUtils.areEqual
        // says it differs from the current value.
        final boolean That = CastMetadataUtils.areEqual( newMetadata, client.applicationMetadata );
        o0OO00O_2 clientListener = client.castListener;
        if ( !That ) {
          client.applicationMetadata = newMetadata;
          clientListener.OooO0o0( newMetadata );
        }
        double volume = confirm.OooO0O0;
        boolean This = false;
        boolean That2 = false;
        // A NaN volume is ignored, and a change of 1e-7 or less counts as equal: going from 0.5 to
        // 0.50000001 differs by 1e-8 and leaves the volume as it was.
        if ( !Double.isNaN( volume ) && Math.abs( volume - client.volume ) > 1.0E-7 ) {
          client.volume = volume;
          This = true;
        }
        boolean mute = client.mute;
        boolean mute_2 = confirm.OooO0OO;
        // A mute change also sets This, so volume and mute share the single callback below.
        if ( mute_2 != mute ) {
          client.mute = mute_2;
          This = true;
        }
        double duration = confirm.OooO0oo;
        Double.isNaN( duration );
        Object[] objArr = {Boolean.valueOf( This ),
            Boolean.valueOf( client.applicationStarted )};
        final TaggedLogger logger2 = CastClientImpl.logger;
        logger2.logDebug( "hasVolumeChanged=%b, mFirstDeviceStatusUpdate=%b", objArr );
        // Fires when volume or mute changed, and also on an update while applicationStarted is
        // true, even if nothing changed.
        if ( clientListener != null && (This || client.applicationStarted) ) {
          clientListener.OooOOO0();
        }
        final int statusCode = client.applicationStatusCode;
        int statusCode_2 = confirm.OooO0Oo;
        // A new status code sets That2, and the listener then receives the updated code.
        if ( statusCode_2 != statusCode ) {
          client.applicationStatusCode = statusCode_2;
          That2 = true;
        }
        final TaggedLogger logger3 = CastClientImpl.logger;
        logger3.logDebug( "hasActiveInputChanged=%b, mFirstDeviceStatusUpdate=%b",
            Boolean.valueOf( That2 ),  Boolean.valueOf( client.applicationStarted )  );
        if ( clientListener != null && (That2 || client.applicationStarted) ) {
          clientListener.OooO00o( client.applicationStatusCode );
        }
        int statusCode_3 = confirm.OooO0o;
        // volume_2 is true when the incoming state differs from client.volumeState; a new value is
        // stored before the listener hears of it.
        final boolean volume_2 = statusCode_3 != client.volumeState;
        if ( volume_2 ) {
          client.volumeState = statusCode_3;
        }
        final TaggedLogger logger4 = CastClientImpl.logger;
        logger4.logDebug( "hasStandbyStateChanged=%b, mFirstDeviceStatusUpdate=%b",
            Boolean.valueOf( volume_2 ), Boolean.valueOf( client.applicationStarted ));
        if ( clientListener != null && (volume_2 || client.applicationStarted) ) {
          clientListener.OooOO0O( client.volumeState );
        }
        final zzav mediaStatus = client.mediaStatus;
        final zzav mediaStatus_2 = confirm.OooO0oO;
        // Media status is stored on change but raises no listener callback here.
        if ( !CastMetadataUtils.areEqual( mediaStatus, mediaStatus_2 ) ) {
          client.mediaStatus = mediaStatus_2;
        }
        // Cleared last, so only an update handled while the flag was set forces every callback.
        client.applicationStarted = false;
        break;
      }
      case 6: {
        Object lockObj = ((ListenerLock) this.ARG_2).lock;
        // Holding the lock's monitor means code that synchronizes on the same lock cannot change
        // the holder between the null check and the dispatch; with no holder the event is dropped.
        synchronized ( lockObj ) {
          ListenerKey aaa = (ListenerKey) ((ListenerLock) this.ARG_2).holder;
          if ( aaa != null ) {
            aaa.dispatch( (StatusEvent) ARG_1 );
          }
        }
        break;
      }
      case 7: {
        MagicalView magicalView = ((PictureSelectorPreviewFragment) this.ARG_2).OooOOO0;
        final int[] intArr = (int[]) this.ARG_1;
        // ARG_1 must be an int array of at least two elements, and its first two values are passed
        // in order.
        magicalView.OooOO0O( intArr[ 0 ], intArr[ 1 ] );
        break;
      }
      case 8: {
        FrameRenderer mRenderer = ((VideoSurfaceHolder) this.ARG_2).renderView;
        // Forwards the new surface to the renderer's surface listener, dropping it if either is
        // missing. The renderer is cast to GSYVideoGLView, so a FrameRenderer of any other type
        // throws here.
        if ( mRenderer != null ) {
          SurfaceCallback mSurfaceListener = ((GSYVideoGLView) mRenderer).OooO0o;
          if ( mSurfaceListener != null ) {
            final Surface surface = (Surface) this.ARG_1;
            mSurfaceListener.onSurfaceAvailable( surface );
          }
        }
        break;
      }
      default: {
        ClientConnection aaa = (ClientConnection) this.ARG_2;
        ClientRegistry arA = (ClientRegistry) aaa.manager;
        // The callback is looked up by the connection's api key; if none is registered, the result
        // is ignored.
        Object nativeAd = arA.clientCallbacks.get( (ClientKey) aaa.apiKey );
        ClientCallback manager = (ClientCallback) nativeAd;
        if ( manager != null ) {
          BrokerClient clientDevice = (BrokerClient) aaa.logSink;
          final ConnectionResult connectResult = (ConnectionResult) this.ARG_1;
          final int errorCode = connectResult.OooO0OO;
          // Error code 0 means success; any other result goes to the callback's notifyFailure
          // unchanged.
          final boolean isSucess = errorCode == 0;
          if ( isSucess ) {
            aaa.failed = true;
            // A ready client connects with the cached request and the builder's set, but only when
            // a request is cached. A client that is not ready connects with no request and its own
            // scopes.
            if ( clientDevice.isReady() ) {
              if ( aaa.failed ) {
                ClientRequest pb10 = (ClientRequest) aaa.methodCache;
                if ( pb10 != null ) {
                  Set config = (Set) aaa.builder;
                  clientDevice.connect( pb10, config );
                }
              }
            } else {
              try {
                Set scopes = clientDevice.getScopes();
                clientDevice.connect( null, scopes );
              } catch ( SecurityException That ) {
                Log.e( "GoogleApiManager", "Failed to get service from broker. ", That );
                clientDevice.reportError( "Failed to get service from broker." );
                ConnectionResult connectResult2 = new ConnectionResult( 10 );
                manager.notifyFailure( connectResult2, null );
              }
            }
          } else {
            manager.notifyFailure( connectResult, null);
          }
        }
        break;
      }
    }
  }}
