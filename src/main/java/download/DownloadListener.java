/*
 * Row events a download list reports: episode clicks and cancel clicks.
 */
package download;

import com.syrotix.minipod.data.model.UiEpisode;

public interface DownloadListener {
    void onCancelClick(UiEpisode uiEpisode);

    void onEpisodeClick(UiEpisode uiEpisode);
}
