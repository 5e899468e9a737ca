/*
 * Builds the track selection sent when the chooser dialog is clicked. It takes the item at each
 * adapter's selectedPosition, adds ids of the fragment's preselected tracks that neither fragment
 * list contains, sorts the ids and sends them in a ClientRequest. The dialog is dismissed on every
 * path, including when the fragment's OooO0O0 flag is false, no media is active or the client has
 * no media channel.
 */
package app.cast.controls;

import android.app.Dialog;
import android.content.DialogInterface;

import com.google.android.gms.cast.MediaTrack;
import com.google.android.gms.cast.framework.media.TracksChooserDialogFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import app.service.Checks;

/**
 * Listener which applies the tracks selected in the chooser dialog to the media client when the
 * dialog is clicked.
 */
public final class TracksChooserClickListener implements DialogInterface.OnClickListener {
    public final TracksChooserDialogFragment fragment;
    public final RewardBidHolder leftTrackAdapter;
    public final RewardBidHolder rightTrackAdapter;

    public TracksChooserClickListener(
            TracksChooserDialogFragment fragment,
            RewardBidHolder leftTrackAdapter,
            RewardBidHolder rightTrackAdapter) {
        this.fragment = fragment;
        this.leftTrackAdapter = leftTrackAdapter;
        this.rightTrackAdapter = rightTrackAdapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // With the fragment's OooO0O0 flag false nothing is sent.
        if (!fragment.OooO0O0) {
            dismiss();
            return;
        }
        CastMediaClient remoteMediaClient = fragment.OooO0oO;
        Checks.checkNotNull(remoteMediaClient);

        if (!remoteMediaClient.isMediaActive()) {
            // No active media: only close the dialog.
            dismiss();
            return;
        }

        ArrayList<Long> selectedTextTrackIds = new ArrayList<>();
        // A selectedPosition outside [0, getCount()), such as -1, yields no track.
        int textPosition = leftTrackAdapter.selectedPosition;
        MediaTrack selectedTrackText =
                textPosition >= 0 && textPosition < leftTrackAdapter.getCount()
                        ? (MediaTrack) leftTrackAdapter.getItem(leftTrackAdapter.selectedPosition)
                        : null;
        // The left track is skipped when its id is -1; the right track is added without that
        // check.
        if (selectedTrackText != null && selectedTrackText.OooO0O0 != -1) {
            selectedTextTrackIds.add(selectedTrackText.OooO0O0);
        }
        int audioPosition = rightTrackAdapter.selectedPosition;
        MediaTrack selectedTrackAudio =
                audioPosition >= 0 && audioPosition < rightTrackAdapter.getCount()
                        ? (MediaTrack) rightTrackAdapter.getItem(rightTrackAdapter.selectedPosition)
                        : null;
        if (selectedTrackAudio != null) {
            selectedTextTrackIds.add(selectedTrackAudio.OooO0O0);
        }

        if (fragment.OooO0o0 != null && fragment.OooO0o0.length > 0) {
            // Example: preselected ids {3, 7} where only 3 appears in either list adds just 7.
            HashSet<Long> usedTrackIds = new HashSet<>();
            for (MediaTrack chosenUserTrack : (ArrayList<MediaTrack>) fragment.OooO0Oo) {
                usedTrackIds.add(chosenUserTrack.OooO0O0);
            }
            for (MediaTrack chosenElectionsTrack : (ArrayList<MediaTrack>) fragment.OooO0OO) {
                usedTrackIds.add(chosenElectionsTrack.OooO0O0);
            }

            // Preserve any preselected tracks that are not in the fragment's track lists and
            // hence not selectable by the user.
            for (long preselectedTrackId : fragment.OooO0o0) {
                if (!usedTrackIds.contains(preselectedTrackId)) {
                    selectedTextTrackIds.add(preselectedTrackId);
                }
            }
        }

        long[] selectedTrackIdsArray = new long[selectedTextTrackIds.size()];
        for (int i = 0; i < selectedTextTrackIds.size(); i++) {
            selectedTrackIdsArray[i] = selectedTextTrackIds.get(i);
        }
        // Sorted ascending before sending, e.g. [9, 2, 5] becomes [2, 5, 9].
        Arrays.sort(selectedTrackIdsArray);

        Checks.checkMainThread("Must be called from the main thread.");
        // Without a media channel the not-connected result is created and discarded, so the
        // selection is dropped but the dialog still closes.
        if (!remoteMediaClient.hasMediaChannel()) {
            CastMediaClient.getNotConnectedResult();
        } else {
            CastMediaClient.executeRequest(new ClientRequest(remoteMediaClient, selectedTrackIdsArray, 0));
        }
        dismiss();
    }

    /**
     * Cancels the fragment's dialog and clears the reference, so a second call does nothing.
     */
    private void dismiss() {
        Dialog dialog = fragment.OooO0o;
        if (dialog != null) {
            dialog.cancel();
            fragment.OooO0o = null;
        }
    }
}
