/*
 * Builds the home screen: a podcast grid, a card with its own click listener, and a bottom player
 * that is collapsed on each resume unless hidden. The constructor wires a lazy HomeViewModel that
 * reads the injected factory only when the view model is first resolved, not when the fragment is
 * built. onCreateView inflates the binding, attaches the adapter and grid layout, then starts the
 * podcast-observing coroutine before returning the root view.
 */
package com.syrotix.minipod.ui.home;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseFragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.syrotix.minipod.R;
import com.syrotix.minipod.ui.activity.PodActivity;

import app.observers.ViewModelFactory;

import app.databinding.HomeBaseBinding;

import kotlin.jvm.functions.Function0;

import app.ui.home.HomeViewModel;
import app.ui.home.ObservePodcastsCoroutine;
import app.ui.home.OpenPodcastHandler;
import app.ui.home.PodcastAdapter;

import javax.inject.Inject;

import kotlin.Lazy;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.observers.NavClickListener;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class HomeFragment extends BaseFragment {

    @Inject
    public ViewModelFactory<HomeViewModel> factory;

    /**
     * Created on first getValue, in this fragment's own view-model store, by the injected factory.
     */
    public final Lazy viewModel;


    public PodcastAdapter adapter;
    public HomeBaseBinding binding;

    @Override
    public View onCreateView(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState
    ) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false);

        binding.cardView.setOnClickListener(new NavClickListener(this));

        adapter = new PodcastAdapter(new OpenPodcastHandler(this));

        RecyclerView recyclerView = binding.recyclerView;
        recyclerView.setAdapter(adapter);

        // The column count follows orientation: 3 in portrait, 5 for any other value, landscape
        // included.
        recyclerView.setLayoutManager(
            requireActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT
                ? new GridLayoutManager(requireContext(), 3)
                : new GridLayoutManager(requireContext(), 5));

        // Runs in the fragment's lifecycle scope, which is cancelled when the fragment is
        // destroyed, not when only its view is.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ObservePodcastsCoroutine(this, null));

        return binding.getRoot();
    }


    @Override
    public void onResume() {
        super.onResume();
        // The host activity must be a PodActivity or this cast throws.
        BottomSheetBehavior bottomSheet = ((PodActivity) requireActivity()).getBottomPlayer().getBottomSheetBehavior();
        // A hidden sheet stays hidden; any other state, such as expanded, drops to collapsed on
        // return to this screen.
        if (bottomSheet.getState() != BottomSheetBehavior.STATE_HIDDEN) {
            bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }

    }

    public HomeFragment() {
        // Supplies the injected factory to the view-model lazy
        final class FactoryProducer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return HomeFragment.this.factory;
            }

            public FactoryProducer() {
                super(0);
            }
        }
        FactoryProducer factoryProducer = new FactoryProducer();
        FragmentProvider fragmentProvider = new FragmentProvider(this);
        // Built in the constructor so the lazy exists before any lifecycle callback; the store
        // comes from this fragment and the extras from its default creation extras.
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(HomeViewModel.class),
                new ViewModelStoreProvider(fragmentProvider), this::getDefaultViewModelCreationExtras, factoryProducer);
    }
}
