/*
 * Routes clicks from the episode screen's option buttons. One listener class serves all of them,
 * and the action number fixed at construction chooses the behaviour. Action 0 hides the bottom
 * sheet and 1 plays the episode through the fragment's player controller. Action 2 starts, cancels
 * or offers to delete a download depending on the download status, and any other value shares the
 * episode as plain text. Each branch reads the fragment's fields at click time. A late field that
 * was never set (bottom sheet behaviour, player listener or view model) raises an
 * uninitialised-property exception.
 */
package app.episode;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.syrotix.minipod.data.model.Episode;
import com.syrotix.minipod.data.model.UiEpisode;
import com.syrotix.minipod.data.network.download.DownloadHelper;
import com.syrotix.minipod.ui.episode.EpisodeFragment2;

import kotlin.jvm.internal.Intrinsics;

import app.ui.ViewHelpers;
import app.ui.pod.DeleteConfirmListener;
import app.ui.pod.DialogDismissListener;
import app.player.PlayerController;

public final class EpisodeOptionsClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; every value other than 0, 1 and 2 falls through to the share
     * branch.
     */
    public final int action;
    public final EpisodeFragment2 episodeFragment;

    public EpisodeOptionsClickListener(EpisodeFragment2 episodeFragment2, int action) {
        this.action = action;
        this.episodeFragment = episodeFragment2;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0: {
                EpisodeFragment2 fragment = this.episodeFragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                BottomSheetBehavior behavior = fragment.bottomSheetBehavior;
                if (behavior == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bottomSheetBehavior");
                    // throwUninitializedPropertyAccessException throws on its own; the throw null
                    // only marks that this path ends here.
                    throw null;
                }
                // 5 hides the bottom sheet
                behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                return;
            }
            case 1: {
                EpisodeFragment2 fragment = this.episodeFragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                UiEpisode episode = fragment.episode;
                // With no episode loaded, the click does nothing.
                if (episode != null) {
                    PlayerController listener = fragment.playerListener;
                    if (listener == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("playerListener");
                        throw null;
                    }
                    listener.onPodcastSelected(episode.getGuid());
                    // Runs only after onPodcastSelected has been handed the guid.
                    fragment.onEpisodePlayed();
                }
                return;
            }
            case 2: {
                EpisodeFragment2 fragment = this.episodeFragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                UiEpisode episode = fragment.episode;
                Episode.DownloadStatus status;
                if (episode == null) {
                    status = null;
                } else {
                    status = episode.getDownloadStatus();
                }
                // The index is -1 when there is no episode or no status. Otherwise it is the
                // status's ordinal plus one.
                int statusIndex;
                if (status == null) {
                    statusIndex = -1;
                } else {
                    statusIndex = status.ordinal() + 1;
                }
                // Index 1 (the first status constant) skips straight to startDownload. Index 2
                // cancels, and 3 offers deletion or downloads again. Index -1 and any other value
                // return without acting.
                if (statusIndex != 1) {
                    if (statusIndex == 2) {
                        fragment.setObservingDownload(false);
                        UiEpisode currentEpisode = fragment.episode;
                        if (currentEpisode == null) {
                            return;
                        }
                        String file = currentEpisode.getFile();
                        if (file == null) {
                            return;
                        }
                        EpisodeViewModel viewModel = fragment.viewModel;
                        if (viewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                        // The cancel is keyed by the episode's file string, so an episode with no
                        // file returns before this point.
                        viewModel.downloadHelper.cancel(file);
                        return;
                    }
                    if (statusIndex != 3) {
                        return;
                    }
                    UiEpisode currentEpisode = fragment.episode;
                    if (currentEpisode == null) {
                        return;
                    }
                    String file = currentEpisode.getFile();
                    if (file == null) {
                        return;
                    }
                    // If the recorded file is not on storage, this branch falls through to
                    // startDownload, so a missing file is downloaded again instead of being
                    // offered for deletion.
                    if (DownloadHelper.Companion.checkIfTheFileExist(file, fragment.requireContext())) {
                        AlertDialog.Builder builder = new MaterialAlertDialogBuilder(fragment.requireContext(), 0).setTitle("Delete File");
                        builder.setMessage("Do you want to delete the downloaded file?");
                        // Confirming the deletion is left to DeleteConfirmListener with this
                        // fragment; "No" uses the shared dismiss listener.
                        DeleteConfirmListener confirmListener = new DeleteConfirmListener(fragment);
                        builder.setPositiveButton("Yes", confirmListener);
                        DialogDismissListener dismissListener = DialogDismissListener.INSTANCE;
                        builder.setNegativeButton("No", dismissListener);
                        builder.show();
                        return;
                    }
                }
                fragment.startDownload();
                return;
            }
            default: {
                EpisodeFragment2 fragment = this.episodeFragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                UiEpisode episode = fragment.episode;
                // With no episode loaded, both the shared text and the chooser title below are
                // null.
                intent.putExtra("android.intent.extra.TEXT", episode == null ? null : ViewHelpers.buildEpisodeShareText(episode));
                intent.setType("text/plain");
                UiEpisode currentEpisode = fragment.episode;
                fragment.startActivity(Intent.createChooser(intent, currentEpisode != null ? currentEpisode.getTitle() : null));
                return;
            }
        }
    }
}
