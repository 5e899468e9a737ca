/*
 * Adapts a single object to many callback interfaces. Each instance pairs a target object with an
 * integer selector. Each interface method casts the target to the type it needs and passes it,
 * with the callback's own arguments, to a handler elsewhere. Methods serving several call sites
 * switch on the selector to choose the target type and handler, and the others ignore it. The
 * creator must pair the selector with a target of the matching type, since a mismatch only fails,
 * with ClassCastException, when the callback fires.
 */
package androidx.compose.foundation.text2;

import app.callback2.CacheStore;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.compose.foundation.text2.input.CodepointTransformation;
import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;
import androidx.core.os.CancellationSignal;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.fragment.app.FragmentKt;
import androidx.fragment.app.FragmentResultListener;
import androidx.fragment.app.SpecialEffectsController;
import androidx.media3.cast.CastPlayer;
import androidx.media3.common.FlagSet;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.Timeline;
import androidx.media3.common.Tracks;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import androidx.media3.exoplayer.trackselection.RandomTrackSelection;
import androidx.media3.exoplayer.trackselection.TrackSelectionUtil;
import androidx.media3.extractor.BinarySearchSeeker;
import androidx.media3.extractor.FlacStreamMetadata;
import androidx.media3.extractor.mp4.FragmentedMp4Extractor;
import androidx.media3.extractor.mp4.Track;
import androidx.media3.extractor.text.CuesWithTiming;
import androidx.media3.extractor.text.SubtitleExtractor;

import com.canhub.cropper.CropImageIntentChooser;
import com.canhub.cropper.CropImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.frame.base.BaseDialogFragment;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.canvas.CanvasCompat;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;
import com.jm.qsy.ui.home.HomeFragment;
import com.jm.qsy.ui.home.HomeWatermarkV2Fragment;
import com.jm.qsy.ui.home.VideoFragment;
import com.jm.qsy.ui.login.OauthActivity;
import com.jm.qsy.ui.main.MainActivity;
import com.jm.qsy.ui.photo.PictureCropActivity;
import com.jm.qsy.ui.record.RecordActivity;
import com.jm.qsy.ui.wm.WmCallbackDispatcher;
import com.netease.nis.quicklogin.listener.ClickEventListener;

import java.util.HashMap;

import kotlin.jvm.functions.Function2;

import store.AdBidHolder;
import store.CursorFunction;

import task.ApiKey;

import video.ProgressListener;

import mapping.ValueMapper;

import metrics.DropReason;
import metrics.DroppedEventsMetrics;

import subtitle.CuesSink;

import adapter.listener.ItemChildClickListener;

/**
 * Which method runs depends on the interface the instance was registered under. The selector
 * matters only inside the methods that switch on it.
 */
public final class CallbackDispatcher implements CodepointTransformation, Interpolator, InputConnectionCompat.OnCommitContentListener, FragmentResultListener, CancellationSignal.OnCancelListener, ListenerSet.Event, ListenerSet.IterationFinishedEvent, AsyncFunction, TrackSelectionUtil.AdaptiveTrackSelectionFactory, BinarySearchSeeker.SeekTimestampConverter, ProgressListener, Consumer, ActivityResultCallback, OnApplyWindowInsetsListener, AccessibilityViewCommand, CanvasCompat.CanvasOperation, ItemChildClickListener, ValueMapper, ClickEventListener, CropImageView.OnCropImageCompleteListener, CursorFunction, ApiKey {
    /**
     * Every switch sends any value it does not list to its default branch. For example, selector 3
     * reaching onItemChildClick goes to MainActivity, not HomeFragment.
     */
    public final /* synthetic */ int selector;
    /**
     * Stored as Object and cast on each call, so its real type must match the method and selector
     * that end up using it.
     */
    public final /* synthetic */ Object target;

    public /* synthetic */ CallbackDispatcher(Object obj, int i) {
        this.selector = i;
        this.target = obj;
    }

    @Override // com.canhub.cropper.CropImageView.OnCropImageCompleteListener
    public void onCropImageComplete(CropImageView cropImageView, CropImageView.CropResult cropResult) {
        PictureCropActivity.dispatchCropComplete((PictureCropActivity) this.target, cropImageView, cropResult);
    }

    @Override // com.netease.nis.quicklogin.listener.ClickEventListener
    public void onClick(int i, int i2) {
        OauthActivity.handleUnifyUiEvent((OauthActivity) this.target, i, i2);
    }

    @Override
    public void onProgress(long j, long j2, long j3, long j4) {
        VideoFragment.onPlayProgress((VideoFragment) this.target, j, j2, j3, j4);
    }

    @Override // androidx.compose.foundation.text2.input.CodepointTransformation
    public int transform(int i, int i2) {
        return SecureTextFieldController.OooO00o((SecureTextFieldController) this.target, i, i2);
    }

    @Override // androidx.constraintlayout.core.state.Interpolator
    public float getInterpolation(float f) {
        // Here the target is a String, not a component. It goes to Transition.OooO0Oo with the
        // input fraction, and that call's float is returned as the interpolated value.
        return Transition.OooO0Oo((String) this.target, f);
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        return BaseDialogFragment.applySystemBarsPadding((BaseDialogFragment) this.target, view, windowInsetsCompat);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // Selector 21 routes to the HomeFragment logo handler, and every other value routes to the
        // MainActivity navigation handler, so the target type must follow the same split.
        switch (this.selector) {
            case 21:
                HomeFragment.onLogoItemClick((HomeFragment) this.target, baseQuickAdapter, view, i);
                return;
            default:
                MainActivity.onNavigationItemClick((MainActivity) this.target, baseQuickAdapter, view, i);
                return;
        }
    }

    @Override // androidx.media3.extractor.BinarySearchSeeker.SeekTimestampConverter
    public long timeUsToTargetTime(long j) {
        // The seeker searches in target-time units, so the microsecond timestamp becomes a FLAC
        // sample number computed from the stream metadata held as target.
        return ((FlacStreamMetadata) this.target).getSampleNumber(j);
    }

    @Override // androidx.media3.exoplayer.trackselection.TrackSelectionUtil.AdaptiveTrackSelectionFactory
    public ExoTrackSelection createAdaptiveTrackSelection(ExoTrackSelection.Definition definition) {
        return RandomTrackSelection.Factory.OooO00o((RandomTrackSelection.Factory) this.target, definition);
    }

    @Override // com.google.android.material.canvas.CanvasCompat.CanvasOperation
    public void run(Canvas canvas) {
        MaskableFrameLayout.OooO0O0((MaskableFrameLayout) this.target, canvas);
    }

    @Override // androidx.core.view.accessibility.AccessibilityViewCommand
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments commandArguments) {
        return BottomSheetDragHandleView.OooO00o((BottomSheetDragHandleView) this.target, view, commandArguments);
    }

    @Override // androidx.core.view.inputmethod.InputConnectionCompat.OnCommitContentListener
    public boolean onCommitContent(InputContentInfoCompat inputContentInfoCompat, int i, Bundle bundle) {
        // The target is the View receiving the content. The flags and bundle pass through
        // unchanged, and the returned boolean reports whether the commit was handled.
        return InputConnectionCompat.OooO00o((View) this.target, inputContentInfoCompat, i, bundle);
    }

    @Override // task.ApiKey
    public Object execute() {
        // Reads every row of the dropped-events table inside one transaction on the holder's
        // database. It returns whatever AdBidHolder.withCursor builds from the cursor and the row
        // handler.
        AdBidHolder adBidHolder = (AdBidHolder) this.target;
        int i = DroppedEventsMetrics.DEFAULT_VALUE;
        // A new store and an empty map are created on every call and handed to the
        // WmCallbackDispatcher row handler.
        CacheStore cacheStore = new CacheStore(1);
        HashMap hashMap = new HashMap();
        SQLiteDatabase database = adBidHolder.getDatabase();
        database.beginTransaction();
        try {
            DroppedEventsMetrics metrics = (DroppedEventsMetrics) AdBidHolder.withCursor(database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", new String[0]), new WmCallbackDispatcher(3, adBidHolder, hashMap, cacheStore));
            // Marked successful only after withCursor returns. If the query or the handler throws,
            // endTransaction in the finally block rolls back and the exception propagates.
            database.setTransactionSuccessful();
            return metrics;
        } finally {
            database.endTransaction();
        }
    }

    @Override // androidx.fragment.app.FragmentResultListener
    public void onFragmentResult(String str, Bundle bundle) {
        // With selector 3 the target is a Kotlin Function2 that receives the request key and
        // bundle. Any other selector treats the target as a HomeWatermarkV2Fragment.
        int i = this.selector;
        Object obj = this.target;
        switch (i) {
            case 3:
                FragmentKt.OooO00o((Function2) obj, str, bundle);
                return;
            default:
                HomeWatermarkV2Fragment.onWmEffectDemoClosed((HomeWatermarkV2Fragment) obj, str, bundle);
                return;
        }
    }

    @Override // androidx.core.os.CancellationSignal.OnCancelListener
    public void onCancel() {
        SpecialEffectsController.Operation.OooO00o((SpecialEffectsController.Operation) this.target);
    }

    @Override // androidx.media3.common.util.Consumer
    public void accept(Object obj) {
        // Selector 15 hands each cue batch to SubtitleExtractor.OooO00o with the extractor as
        // target. Any other selector forwards the CuesWithTiming directly to the CuesSink's
        // onCues.
        switch (this.selector) {
            case 15:
                SubtitleExtractor.OooO00o((SubtitleExtractor) this.target, (CuesWithTiming) obj);
                return;
            default:
                CuesWithTiming cuesWithTiming = (CuesWithTiming) obj;
                ((CuesSink) this.target).onCues(cuesWithTiming);
                return;
        }
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object obj) {
        // Both branches expect an ActivityResult. Selector 17 sends it to the crop intent chooser,
        // and any other value sends it to the RecordActivity handler.
        switch (this.selector) {
            case 17:
                CropImageIntentChooser cropImageIntentChooser = (CropImageIntentChooser) this.target;
                CropImageIntentChooser.OooO00o(cropImageIntentChooser, (ActivityResult) obj);
                return;
            default:
                RecordActivity.handleReeraseResult((RecordActivity) this.target, (ActivityResult) obj);
                return;
        }
    }

    @Override // com.google.common.util.concurrent.AsyncFunction
    public ListenableFuture apply(Object obj) {
        // The target future is passed along with the incoming value, and the future that
        // SimpleBasePlayer.OooOOo returns becomes the chained result.
        return SimpleBasePlayer.OooOOo((ListenableFuture) this.target, obj);
    }

    @Override
    public Object applyFunction(Object obj) {
        Object obj2 = this.target;
        // Selector 14 maps a Track through the extractor's modifyTrack. Any other selector treats
        // the input as a Cursor and the target as an AdBidHolder.
        switch (this.selector) {
            case 14:
                return ((FragmentedMp4Extractor) obj2).modifyTrack((Track) obj);
            default:
                // Records each dropped-event row as too old
                Cursor cursor = (Cursor) obj;
                AdBidHolder adBidHolder = (AdBidHolder) obj2;
                // moveToNext starts before the first row, so an empty cursor records nothing.
                // Columns are read by position, so the query must put an int in column 0 and a
                // string in column 1.
                while (cursor.moveToNext()) {
                    int i = cursor.getInt(0);
                    String string = cursor.getString(1);
                    // Arguments are not in column order: the int from column 0 comes first, then
                    // the fixed reason, then the string from column 1. The caller receives null,
                    // so the effect on the holder is the only result.
                    adBidHolder.recordDropped(i, DropReason.MESSAGE_TOO_OLD, string);
                }
                return null;
        }
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public void invoke(Object obj) {
        // Selectors 5 to 8 expect a PlaybackParameters, Timeline, MediaItem and Tracks target
        // respectively, and every other value expects MediaMetadata. The listener set supplies
        // each listener as obj.
        switch (this.selector) {
            case 5:
                CastPlayer.OooOOo((PlaybackParameters) this.target, (Player.Listener) obj);
                return;
            case 6:
                CastPlayer.OooOOO((Timeline) this.target, (Player.Listener) obj);
                return;
            case 7:
                CastPlayer.OooO0Oo((MediaItem) this.target, (Player.Listener) obj);
                return;
            case 8:
                SimpleBasePlayer.OooO0Oo((Tracks) this.target, (Player.Listener) obj);
                return;
            default:
                SimpleBasePlayer.Oooo00O((MediaMetadata) this.target, (Player.Listener) obj);
                return;
        }
    }

    @Override // androidx.media3.common.util.ListenerSet.IterationFinishedEvent
    public void invoke(Object obj, FlagSet flagSet) {
        // Here the target is the player itself, not an event value. The handler receives it with
        // the listener and the flags collected for the finished iteration.
        SimpleBasePlayer.OooOo00((SimpleBasePlayer) this.target, (Player.Listener) obj, flagSet);
    }
}
