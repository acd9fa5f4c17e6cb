/*
 * Handles both click targets of a finished-download row with one class, picking the event by an
 * action code. Code 0 reports an episode click to the holder's listener; any other code reports a
 * cancel click. The episode is read from the binding at click time, so a reused row reports
 * whatever it is bound to now. A row with no episode bound ignores the click.
 */
package download;

import android.view.View;

import com.syrotix.minipod.data.model.UiEpisode;

import kotlin.jvm.internal.Intrinsics;

public final class ViewHolderClickListener implements View.OnClickListener {
    public final DownloadedAdapter.ViewHolder holder;
    public final int action;

    public ViewHolderClickListener(DownloadedAdapter.ViewHolder viewHolder, int action) {
        this.action = action;
        this.holder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                DownloadedAdapter.ViewHolder viewHolder = holder;
                Intrinsics.checkNotNullParameter(viewHolder, "this$0");
                UiEpisode uiEpisode = viewHolder.binding.episode;
                // A click that arrives before any bind finds no episode and does nothing.
                if (uiEpisode != null) {
                    viewHolder.listener.onEpisodeClick(uiEpisode);
                    return;
                }
                return;
            // DownloadedAdapter passes 1 for the delete button, but any nonzero code takes this
            // path.
            default:
                DownloadedAdapter.ViewHolder clickedHolder = holder;
                Intrinsics.checkNotNullParameter(clickedHolder, "this$0");
                UiEpisode clickedEpisode = clickedHolder.binding.episode;
                if (clickedEpisode != null) {
                    clickedHolder.listener.onCancelClick(clickedEpisode);
                    return;
                }
                return;
        }
    }
}
