package app.dashboard;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.PodcastItemBaseBinding;
import app.observers.NavClickListener;

import kotlin.jvm.functions.Function1;

import com.syrotix.minipod.R;
import com.syrotix.minipod.data.model.TopPodcast;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

/**
 * Adapter that binds podcasts to their views.
 */
public final class PodcastAdapter extends ListAdapter<TopPodcast, PodcastAdapter.PodcastViewHolder> {
    public final Function1<TopPodcast, Unit> onPodcastClick;

    public PodcastAdapter(Function1<? super TopPodcast, Unit> onPodcastClick) {
        // A single shared callback instance is used. It holds no state, so all adapters can share
        // it.
        super(PodcastDiffCallback.INSTANCE);
        // The unchecked cast narrows the wildcard so the handler can be stored. It is only invoked
        // with TopPodcast values.
        this.onPodcastClick = (Function1<TopPodcast, Unit>) onPodcastClick;
    }

    /**
     * Creates view holder for podcast.
     *
     * @param parent   parent group inflater
     * @param viewType view holder type
     * @return view holder instance
     */
    @Override
    public PodcastViewHolder onCreateViewHolder(
            ViewGroup parent,
            int viewType
    ) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot must be false because RecyclerView attaches item views itself.
        PodcastItemBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.dashboard_genre_view_holder,
                parent,
                false);

        Intrinsics.checkNotNullExpressionValue(binding, "binding");
        Function1<TopPodcast, Unit> onPodcastClick = this.onPodcastClick;
        return new PodcastViewHolder(binding, onPodcastClick);
    }

    /**
     * Binds podcast info on view holder.
     *
     * @param holder   view holder
     * @param position position of item
     */
    @Override
    public void onBindViewHolder(
            PodcastViewHolder holder,
            int position
    ) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The item is read by position from the currently submitted list, so the position must be
        // inside that list.
        Object item = getItem(position);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(position)");
        TopPodcast podcast = (TopPodcast) item;
        Intrinsics.checkNotNullParameter(podcast, "topPodcast");
        // Only data is rebound here. The click listener set in the holder constructor stays with
        // the holder when it is recycled.
        holder.binding.setPodcast(podcast);
    }


    /**
     * Implementation of view holder for podcast.
     */
    public static final class PodcastViewHolder extends RecyclerView.ViewHolder {
        /**
         * Instance of the binding for podcast view holder.
         */
        public final PodcastItemBaseBinding binding;
        /**
         * View holder click handler.
         */
        public final Function1<TopPodcast, Unit> onPodcastClick;


        /**
         * Sets on click listener for podcast item.
         */
        public PodcastViewHolder(PodcastItemBaseBinding binding,
                                 Function1<? super TopPodcast, Unit> onClick) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(onClick, "onClick");
            this.binding = binding;
            this.onPodcastClick = (Function1<TopPodcast, Unit>) onClick;
            // The listener is set once per holder rather than on every bind, so reused holders
            // keep it.
            binding.getRoot().setOnClickListener(new NavClickListener(this));
        }

    }
}
