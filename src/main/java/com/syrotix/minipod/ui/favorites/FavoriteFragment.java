/*
 * Lists the favourite episodes and opens the episode sheet for the one clicked. The view model is
 * not built in the constructor: createViewModelLazy only records how to build it. The first
 * viewModel.getValue() in onCreateView then builds or fetches it with whatever factory
 * viewModelFactory holds at that moment. FavoritesObserver watches the favourites LiveData only
 * for the view's lifetime, since it is bound to getViewLifecycleOwner(). The adapter reports row
 * clicks back through handle().
 */
package com.syrotix.minipod.ui.favorites;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import base.BaseFragment;

import com.syrotix.minipod.R;
import com.syrotix.minipod.data.model.UiEpisode;
import com.syrotix.minipod.ui.settings.FragmentProvider;
import com.syrotix.minipod.ui.settings.ViewModelStoreProvider;

import app.databinding.FavoriteBaseBinding;
import app.feed.FavoriteEpisodeAdapter;
import app.feed.FavoriteViewModel;
import app.observers.FavoritesObserver;
import app.observers.NavClickListener;
import app.observers.ViewModelFactory;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * The favourite episodes. A click on one opens its episode sheet; the toolbar's back arrow
 * navigates up.
 */
public final class FavoriteFragment extends BaseFragment implements FavoriteEpisodeAdapter.OnEpisodeClick {

    /**
     * Must be set before onCreateView, because FactoryProducer returns whatever this field holds
     * when the lazy is first read.
     */
    public ViewModelFactory<FavoriteViewModel> viewModelFactory;
    /**
     * After the first getValue() it returns the same FavoriteViewModel each time.
     */
    public final Lazy viewModel;
    public FavoriteEpisodeAdapter adapter;
    public FavoriteBaseBinding binding;

    @Override
    public View onCreateView(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState
    ) {
        // attachToRoot is false because the fragment returns the root for its container to attach.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_favorite, container, false);
        binding.toolbar.setNavigationOnClickListener(new NavClickListener(this));
        // Passing this makes row clicks arrive in handle().
        adapter = new FavoriteEpisodeAdapter(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerView.setAdapter(adapter);
        ((FavoriteViewModel) viewModel.getValue()).getFavorites().observe(getViewLifecycleOwner(), new FavoritesObserver(this));
        return binding.getRoot();
    }

    /**
     * Opens the episode sheet of the clicked favourite by its guid.
     */
    @Override
    public void handle(UiEpisode episode) {
        Bundle bundle = new Bundle();
        bundle.putString("guid", episode.getGuid());
        // Same destination and "guid" key as the download screen's episode click.
        NavHostFragment.findNavController(this).navigate(R.id.episodeFragment2, bundle);
    }

    /**
     * Field injection can only run after construction, so the producer reads viewModelFactory
     * lazily.
     */
    public FavoriteFragment() {
        // Supplies the injected factory to the view-model lazy
        final class FactoryProducer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return FavoriteFragment.this.viewModelFactory;
            }

            public FactoryProducer() {
                // Arity 0: invoke takes no arguments.
                super(0);
            }
        }
        FactoryProducer factoryProducer = new FactoryProducer();
        FragmentProvider fragmentProvider = new FragmentProvider(this);
        // The creation extras are passed as a method reference, so they too are read only when the
        // lazy resolves.
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(FavoriteViewModel.class),
                new ViewModelStoreProvider(fragmentProvider), this::getDefaultViewModelCreationExtras, factoryProducer);
    }
}
