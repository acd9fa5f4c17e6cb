package com.syrotix.minipod.ui.search;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.recyclerview.widget.LinearLayoutManager;

import base.BaseFragment;

import com.google.android.material.transition.MaterialContainerTransform;
import com.syrotix.minipod.R;
import com.syrotix.minipod.data.network.PodcastResponse;
import com.syrotix.minipod.ui.home.FragmentProvider;
import com.syrotix.minipod.ui.home.ViewModelStoreProvider;

import app.databinding.SearchBaseBinding;
import app.observers.SearchResultObserver;
import app.observers.NavClickListener;
import app.observers.ViewModelFactory;
import app.search.OpenPodcastAction;
import app.search.PodcastAdapter;
import app.search.SearchEditorActionListener;
import app.search.SearchTextWatcher;
import app.search.SearchViewModel;

import java.util.List;

import javax.inject.Inject;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Search screen: the query field searches as the user types and on the keyboard's search action,
 * and a tapped result opens the podcast screen. It is entered with a shared-element transition
 * from the search cards of Home and Dashboard.
 */
public final class SearchFragment extends BaseFragment {

    @Inject
    public ViewModelFactory<SearchViewModel> viewModelFactory;
    public final Lazy viewModel;

    public SearchBaseBinding binding;
    public PodcastAdapter adapter;
    /**
     * The results last shown in the list.
     */
    public List<PodcastResponse.ItunesPodcast> results;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSharedElementEnterTransition(new MaterialContainerTransform());
    }

    @Override
    public View onCreateView(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState
    ) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search, container, false);

        binding.backArrow.setOnClickListener(new NavClickListener(this));
        binding.searchEditText.addTextChangedListener(new SearchTextWatcher(this));
        binding.searchEditText.setOnEditorActionListener(new SearchEditorActionListener(binding.searchEditText, this));

        adapter = new PodcastAdapter(new OpenPodcastAction(this));
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));

        getViewModel().getSearchResult().observe(getViewLifecycleOwner(), new SearchResultObserver(this));

        return binding.getRoot();
    }

    /**
     * Called by the back arrow after navigating up: the keyboard opened for the query closes.
     */
    public final void onNavigatedBack() {
        hideKeyboard();
    }

    public final void hideKeyboard() {
        InputMethodManager inputMethodManager =
                (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(requireView().getWindowToken(), 0);
    }

    /**
     * Field injection can only run after construction, so the producer reads viewModelFactory
     * when the lazy is first resolved.
     */
    public SearchFragment() {
        // Supplies the injected factory to the view-model lazy
        final class FactoryProducer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return SearchFragment.this.viewModelFactory;
            }

            public FactoryProducer() {
                super(0);
            }
        }
        FactoryProducer factoryProducer = new FactoryProducer();
        FragmentProvider fragmentProvider = new FragmentProvider(this);
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(SearchViewModel.class),
                new ViewModelStoreProvider(fragmentProvider), this::getDefaultViewModelCreationExtras, factoryProducer);
    }

    /**
     * The first call creates or fetches the view model, so it must come after injection.
     */
    public final SearchViewModel getViewModel() {
        return (SearchViewModel) viewModel.getValue();
    }
}
