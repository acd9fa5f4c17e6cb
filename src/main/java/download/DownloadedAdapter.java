package download;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.z_2;

import com.syrotix.minipod.R;
import com.syrotix.minipod.data.model.UiEpisode;

import d4.y_2;

import app.databinding.EpisodeItemBindingBase;

/**
 * List adapter for finished downloads. Rows are matched by guid through EpisodeDiffCallback.
 */
public final class DownloadedAdapter extends z_2 {
    public final DownloadListener listener;

    public static final class ViewHolder extends RecyclerView.b0_2 {
        public final EpisodeItemBindingBase binding;
        public final DownloadListener listener;

        public ViewHolder(EpisodeItemBindingBase episodeItemBindingBase, DownloadListener downloadListener) {
            super(episodeItemBindingBase.e);
            y_2.i(downloadListener, "listener");
            this.binding = episodeItemBindingBase;
            this.listener = downloadListener;
            // Clicking the whole row reports an episode click.
            episodeItemBindingBase.e.setOnClickListener(new ViewHolderClickListener(this, 0));
            // The cover image is the cancel target, so its click reports a cancel, not an episode
            // click.
            episodeItemBindingBase.coverImage.setOnClickListener(new ViewHolderClickListener(this, 1));
        }
    }

    public DownloadedAdapter(DownloadListener downloadListener) {
        super(EpisodeDiffCallback.INSTANCE);
        this.listener = downloadListener;
    }

    @Override
    public void l(RecyclerView.b0_2 holder, int i) {
        ViewHolder viewHolder = (ViewHolder) holder;
        y_2.i(viewHolder, "holder");
        // Binding a new episode replaces the one the click listeners read, so clicks always refer
        // to the row's current item.
        Object obj = this.d.f.get(i);
        y_2.h(obj, "getItem(position)");
        UiEpisode uiEpisode = (UiEpisode) obj;
        y_2.i(uiEpisode, "uiEpisode");
        viewHolder.binding.setEpisode(uiEpisode);
    }

    @Override
    public RecyclerView.b0_2 m(ViewGroup viewGroup, int i) {
        y_2.i(viewGroup, "parent");
        // Shares the download_view_holder layout with DownloadingAdapter.
        EpisodeItemBindingBase episodeItemBindingBase = (EpisodeItemBindingBase) androidx.databinding.g_2.c(LayoutInflater.from(viewGroup.getContext()), R.layout.download_view_holder, viewGroup, false);
        y_2.h(episodeItemBindingBase, "binding");
        DownloadListener downloadListener = this.listener;
        return new ViewHolder(episodeItemBindingBase, downloadListener);
    }
}
