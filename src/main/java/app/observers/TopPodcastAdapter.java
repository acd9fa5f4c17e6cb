/*
 * RecyclerView adapter that shows a list of TopPodcast rows and reports a tapped row's podcast to
 * one callback. The callback given to the constructor is handed to every holder it creates. Each
 * holder installs a kind 0 NavClickListener on its root view. Binding a position puts that
 * position's podcast into the holder's binding, where the listener reads it when the row is
 * clicked.
 */
package app.observers;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;

import com.syrotix.minipod.R;
import com.syrotix.minipod.data.model.TopPodcast;

import kotlin.jvm.internal.Intrinsics;

import app.databinding.TopPodcastItemBaseBinding;

import kotlin.Unit;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class TopPodcastAdapter extends RecyclerView.Adapter<TopPodcastAdapter.TopPodcastViewHolder> {
    public final Function1<TopPodcast, Unit> onPodcastClick;

    /**
     * Starts as an empty list, so the count is 0 until it is replaced. Both the count and each
     * bound position are read from it.
     */
    public List<TopPodcast> topPodcasts;

    public TopPodcastAdapter(Function1<? super TopPodcast, Unit> function1) {
        this.onPodcastClick = (Function1<TopPodcast, Unit>) function1;
        this.topPodcasts = CollectionsKt.emptyList();
    }

    @Override
    public void onBindViewHolder(TopPodcastViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // position must be below the list size, or get throws.
        TopPodcast topPodcast = this.topPodcasts.get(position);
        Intrinsics.checkNotNullParameter(topPodcast, "topPodcast");
        holder.binding.setPodcast(topPodcast);
    }

    @Override
    public TopPodcastViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        // Not attached to parent here, because RecyclerView adds the row itself.
        TopPodcastItemBaseBinding categoryViewHolderBinding = (TopPodcastItemBaseBinding) DataBindingUtil.inflate(from, R.layout.category_view_holder, parent, false);
        Intrinsics.checkNotNullExpressionValue(categoryViewHolderBinding, "binding");
        return new TopPodcastViewHolder(categoryViewHolderBinding, this.onPodcastClick);
    }

    @Override
    public int getItemCount() {
        return this.topPodcasts.size();
    }

    public static final class TopPodcastViewHolder extends RecyclerView.ViewHolder {
        public final TopPodcastItemBaseBinding binding;
        public final Function1<TopPodcast, Unit> onClick;

        public TopPodcastViewHolder(TopPodcastItemBaseBinding topPodcastItemBinding, Function1<? super TopPodcast, Unit> function1) {
            super(topPodcastItemBinding.getRoot());
            Intrinsics.checkNotNullParameter(function1, "onClick");
            this.binding = topPodcastItemBinding;
            this.onClick = (Function1<TopPodcast, Unit>) function1;
            topPodcastItemBinding.getRoot().setOnClickListener(new NavClickListener(this));
            // Set once when the holder is made, so the name view stays selected for every podcast
            // the holder shows.
            topPodcastItemBinding.nameTextView.setSelected(true);
        }
    }
}
