/*
 * Shows in-progress downloads using the same download_view_holder layout as the finished list,
 * restyled in the holder. The delete button gets a close icon, and the progress bar is always
 * visible. The cancel function is stored on the adapter and handed to every holder. The holder
 * passes itself to a NavClickListener, which is set on the delete button. Rows are diffed with
 * EpisodeDiffCallback, and each bind stores the row's episode on the binding.
 */
package download;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ListAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.syrotix.minipod.R;
import com.syrotix.minipod.data.model.UiEpisode;

import kotlin.jvm.internal.Intrinsics;

import app.databinding.DownloadItemBaseBinding;

import app.observers.NavClickListener;

public final class DownloadingAdapter extends ListAdapter {
    /**
     * The cancel action, such as CancelDownloadFunction, shared by all rows.
     */
    public final Function1<UiEpisode, Unit> onCancel;

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public static final int VIEW_TYPE = 0;
        public final DownloadItemBaseBinding binding;
        public final Function1<UiEpisode, Unit> onCancel;

        public ViewHolder(DownloadItemBaseBinding downloadItemBinding, Function1<? super UiEpisode, Unit> onCancel) {
            super(downloadItemBinding.getRoot());
            Intrinsics.checkNotNullParameter(onCancel, "onCancel");
            this.binding = downloadItemBinding;
            // The cast only drops the wildcard; a function taking any supertype of UiEpisode can
            // still be called with a UiEpisode.
            this.onCancel = (Function1<UiEpisode, Unit>) onCancel;
            // The delete button shows a close icon, so in this list it acts as the cancel button.
            downloadItemBinding.deleteButton.setImageResource(R.drawable.ic_baseline_close_24);
            // Only the delete button gets a click listener here; the row root gets none, unlike in
            // the finished list.
            downloadItemBinding.deleteButton.setOnClickListener(new NavClickListener(this));
            // Progress is shown on every row here, since each row is an active download.
            downloadItemBinding.progressBar.setVisibility(View.VISIBLE);
        }
    }

    public DownloadingAdapter(Function1<? super UiEpisode, Unit> onCancel) {
        super(EpisodeDiffCallback.INSTANCE);
        // The same wildcard-dropping cast as in the holder, so the field can be passed to each new
        // holder unchanged.
        this.onCancel = (Function1<UiEpisode, Unit>) onCancel;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ViewHolder viewHolder = (ViewHolder) holder;
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        Object obj = getItem(i);
        Intrinsics.checkNotNullExpressionValue(obj, "getItem(position)");
        UiEpisode uiEpisode = (UiEpisode) obj;
        Intrinsics.checkNotNullParameter(uiEpisode, "uiEpisode");
        // Stores the episode on the binding, where code that reads binding.episode at click time
        // can find the current row's episode.
        viewHolder.binding.setEpisode(uiEpisode);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // The same layout as the finished list; the holder constructor applies the icon and
        // progress-bar changes after inflation.
        DownloadItemBaseBinding downloadItemBinding = (DownloadItemBaseBinding) DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.download_view_holder, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(downloadItemBinding, "binding");
        // Every row gets the same cancel function instance.
        Function1<UiEpisode, Unit> onCancel = this.onCancel;
        return new ViewHolder(downloadItemBinding, onCancel);
    }
}
