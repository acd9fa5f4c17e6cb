/*
 * Shows finished downloads as list rows diffed with EpisodeDiffCallback and inflated from the
 * download_view_holder layout. Binding a row stores its episode on the data binding. Each row gets
 * two ViewHolderClickListener instances, and they read that episode when a click happens. A click
 * on the row reports onEpisodeClick to the adapter's listener, and a click on the delete button
 * reports onCancelClick.
 */
package download;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ListAdapter;

import com.syrotix.minipod.R;
import com.syrotix.minipod.data.model.UiEpisode;

import kotlin.jvm.internal.Intrinsics;

import app.databinding.DownloadItemBaseBinding;

public final class DownloadedAdapter extends ListAdapter {
    public final DownloadListener listener;

    /**
     * Holds the row's binding and the listener, which the click listeners read through this
     * holder.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final DownloadItemBaseBinding binding;
        public final DownloadListener listener;

        public ViewHolder(DownloadItemBaseBinding downloadItemBinding, DownloadListener downloadListener) {
            super(downloadItemBinding.getRoot());
            Intrinsics.checkNotNullParameter(downloadListener, "listener");
            this.binding = downloadItemBinding;
            this.listener = downloadListener;
            // Action code 0 selects the episode-click path in ViewHolderClickListener.
            downloadItemBinding.getRoot().setOnClickListener(new ViewHolderClickListener(this, 0));
            // The delete button is the cancel target, so its click reports a cancel, not an episode
            // click.
            downloadItemBinding.deleteButton.setOnClickListener(new ViewHolderClickListener(this, 1));
        }
    }

    public DownloadedAdapter(DownloadListener downloadListener) {
        super(EpisodeDiffCallback.INSTANCE);
        this.listener = downloadListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ViewHolder viewHolder = (ViewHolder) holder;
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        // getItem reads the list most recently given to submitList.
        Object obj = getItem(i);
        Intrinsics.checkNotNullExpressionValue(obj, "getItem(position)");
        UiEpisode uiEpisode = (UiEpisode) obj;
        Intrinsics.checkNotNullParameter(uiEpisode, "uiEpisode");
        // The episode set here is the one a later click reports, so rebinding a reused row also
        // changes what its clicks deliver.
        viewHolder.binding.setEpisode(uiEpisode);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        DownloadItemBaseBinding downloadItemBinding = (DownloadItemBaseBinding) DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.download_view_holder, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(downloadItemBinding, "binding");
        // Every row shares the adapter's single listener.
        DownloadListener downloadListener = this.listener;
        return new ViewHolder(downloadItemBinding, downloadListener);
    }
}
