package download;

import b9.l_2;

import reflect.k_2;

import com.syrotix.minipod.data.model.UiEpisode;
import com.syrotix.minipod.ui.download.DownloadFragment;

import d4.y_2;

import java.util.Objects;

/**
 * Cancels the download behind an episode. The result is always q8.j_2.a.
 */
public final class CancelDownloadFunction extends k_2 implements l_2<UiEpisode, q8.j_2> {
    public final DownloadFragment fragment;

    public CancelDownloadFunction(DownloadFragment downloadFragment) {
        super(1);
        this.fragment = downloadFragment;
    }

    @Override
    public q8.j_2 invoke(UiEpisode uiEpisode) {
        UiEpisode episode = uiEpisode;
        y_2.i(episode, "it");
        DownloadFragment downloadFragment = this.fragment;
        int defaultValue = DownloadFragment.DEFAULT_VALUE;
        DownloadManager viewModel = downloadFragment.getViewModel();
        Objects.requireNonNull(viewModel);
        y_2.i(episode, "uiEpisode");
        String file = episode.getFile();
        // Episodes without a file have nothing to cancel and are skipped silently.
        if (file != null) {
            viewModel.downloadHelper.cancel(file);
        }
        return q8.j_2.a;
    }
}
