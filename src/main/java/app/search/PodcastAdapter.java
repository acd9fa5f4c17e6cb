package app.search;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.SearchResultItemBaseBinding;

import com.syrotix.minipod.R;
import com.syrotix.minipod.data.network.PodcastResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.ui.pod.ActionClickListener;

/**
 * Shows podcast search results in a RecyclerView, with PodcastDiffCallback diffing each submitted
 * list. Each row is inflated through data binding from search_view_holder, and binding only sets
 * the podcast variable on the row's binding. The one click callback passed to the constructor is
 * shared by every view holder, which attaches it to its row root through an ActionClickListener.
 */
public final class PodcastAdapter extends ListAdapter {

    public final Function1<PodcastResponse.ItunesPodcast, Unit> onItemClick;

    public PodcastAdapter(Function1<? super PodcastResponse.ItunesPodcast, Unit> onItemClick) {
        super(PodcastDiffCallback.INSTANCE);
        // Unchecked cast that narrows the wildcard type; the same function object is stored.
        this.onItemClick = (Function1<PodcastResponse.ItunesPodcast, Unit>) onItemClick;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Holders only come from onCreateViewHolder, so this cast holds.
        PodcastAdapter.SearchViewHolder searchViewHolder = (PodcastAdapter.SearchViewHolder) viewHolder;
        Object item = getItem(i);
        PodcastResponse.ItunesPodcast itunesPodcast = (PodcastResponse.ItunesPodcast) item;
        SearchResultItemBaseBinding binding = searchViewHolder.binding;
        binding.setPodcast(itunesPodcast);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToParent is false because RecyclerView adds the row view itself; the result is
        // cast to SearchResultItemBaseBinding below, so the layout must generate that binding
        // type.
        ViewDataBinding viewDataBinding = DataBindingUtil.inflate(layoutInflater, R.layout.search_view_holder, parent, false);
        return new PodcastAdapter.SearchViewHolder(((SearchResultItemBaseBinding) viewDataBinding), this.onItemClick);
    }

    public static final class SearchViewHolder extends RecyclerView.ViewHolder {

        public final SearchResultItemBaseBinding binding;

        public SearchViewHolder(SearchResultItemBaseBinding binding, Function1<? super PodcastResponse.ItunesPodcast, Unit> onclick) {
            super(binding.getRoot());
            this.binding = binding;
            // The listener is installed once per holder at creation rather than on every bind, so
            // recycled rows never stack listeners.
            binding.getRoot().setOnClickListener(new ActionClickListener(this, onclick));
        }

    }

}
