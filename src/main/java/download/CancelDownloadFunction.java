/*
 * Cancels an episode's download when a row asks for it. The fragment's view model is looked up on
 * each call, and the episode's file is passed to that view model's download helper. An episode
 * whose file is null is ignored. This is the kind of function DownloadingAdapter takes as its
 * onCancel.
 */
package download;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import com.syrotix.minipod.data.model.UiEpisode;
import com.syrotix.minipod.ui.download.DownloadFragment;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

/**
 * Cancels the download behind an episode. The result is always Unit.
 */
public final class CancelDownloadFunction extends Lambda<Unit> implements Function1<UiEpisode, Unit> {
    public final DownloadFragment fragment;

    public CancelDownloadFunction(DownloadFragment downloadFragment) {
        super(1);
        this.fragment = downloadFragment;
    }

    @Override
    public Unit invoke(UiEpisode episode) {
        Intrinsics.checkNotNullParameter(episode, "it");
        DownloadFragment downloadFragment = this.fragment;
        DownloadViewModel viewModel = downloadFragment.getViewModel();
        Objects.requireNonNull(viewModel);
        Intrinsics.checkNotNullParameter(episode, "uiEpisode");
        String file = episode.getFile();
        // With no file there is nothing to cancel, so no call is made.
        if (file != null) {
            viewModel.downloadHelper.cancel(file);
        }
        return Unit.INSTANCE;
    }
}
