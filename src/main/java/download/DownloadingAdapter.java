package download;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.z_2;

import b9.l_2;

import com.syrotix.minipod.R;
import com.syrotix.minipod.data.model.UiEpisode;

import d4.y_2;

import app.databinding.EpisodeItemBindingBase;

import app.observers.NavClickListener;

/**
 * List adapter for downloads still in progress. Cancelling goes through onCancel instead of a
 * listener interface.
 */
public final class DownloadingAdapter extends z_2 {
    public final l_2<UiEpisode, q8.j_2> onCancel;

    public static final class ViewHolder extends RecyclerView.b0_2 {
        public static final int VIEW_TYPE = 0;
        public final EpisodeItemBindingBase binding;
        public final l_2<UiEpisode, q8.j_2> onCancel;

        public ViewHolder(EpisodeItemBindingBase episodeItemBindingBase, l_2<? super UiEpisode, q8.j_2> function1) {
            super(episodeItemBindingBase.e);
            y_2.i(function1, "onCancel");
            this.binding = episodeItemBindingBase;
            // The cast is sound: a function that accepts any supertype of UiEpisode also accepts
            // UiEpisode.
            this.onCancel = (l_2<UiEpisode, q8.j_2>) function1;
            // The cover image shows a close icon, so in this list it acts as the cancel button.
            episodeItemBindingBase.coverImage.setImageResource(R.drawable.ic_baseline_close_24);
            episodeItemBindingBase.coverImage.setOnClickListener(new NavClickListener(this));
            // 0 is View.VISIBLE. Progress is shown on every row here, since each row is an active
            // download.
            episodeItemBindingBase.progressBar.setVisibility(0);
        }
    }

    public DownloadingAdapter(l_2<? super UiEpisode, q8.j_2> function1) {
        super(EpisodeDiffCallback.INSTANCE);
        // One function is shared by every holder this adapter creates.
        this.onCancel = (l_2<UiEpisode, q8.j_2>) function1;
    }

    @Override
    public void l(RecyclerView.b0_2 holder, int i) {
        ViewHolder viewHolder = (ViewHolder) holder;
        y_2.i(viewHolder, "holder");
        Object obj = this.d.f.get(i);
        y_2.h(obj, "getItem(position)");
        UiEpisode uiEpisode = (UiEpisode) obj;
        y_2.i(uiEpisode, "uiEpisode");
        viewHolder.binding.setEpisode(uiEpisode);
    }

    @Override
    public RecyclerView.b0_2 m(ViewGroup viewGroup, int i) {
        y_2.i(viewGroup, "parent");
        EpisodeItemBindingBase episodeItemBindingBase = (EpisodeItemBindingBase) androidx.databinding.g_2.c(LayoutInflater.from(viewGroup.getContext()), R.layout.download_view_holder, viewGroup, false);
        y_2.h(episodeItemBindingBase, "binding");
        l_2<UiEpisode, q8.j_2> function1 = this.onCancel;
        return new ViewHolder(episodeItemBindingBase, function1);
    }
}
