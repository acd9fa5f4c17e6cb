/*
 * Shows the settings screen: binds the SettingsViewModel into the layout, sends four text-view
 * clicks to one listener class told apart by an index, and collapses a visible bottom player on
 * resume. The view model is a lazy built in the constructor and first resolved in onCreateView
 * through the injected factory.
 */
package com.syrotix.minipod.ui.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentViewModelLazyKt;

import base.BaseFragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.syrotix.minipod.R;
import com.syrotix.minipod.ui.activity.PodActivity;

import app.observers.ViewModelFactory;

import app.databinding.SettingsBaseBinding;

import kotlin.jvm.functions.Function0;

import javax.inject.Inject;

import kotlin.Lazy;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import settings.SettingsClickListener;
import app.settings.SettingsViewModel;

public final class SettingsFragment extends BaseFragment {

    @Inject
    public ViewModelFactory<SettingsViewModel> factory;
    public final Lazy viewModel;
    public SettingsBaseBinding binding;

    @Override
    public View onCreateView(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState
    ) {
        // Inflates with the fragment's own layout inflater rather than the one passed in.
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.fragment_settings
                , container, false);
        // The first read of the lazy in this class, so the injected factory is used here.
        binding.setViewModel((SettingsViewModel) viewModel.getValue());
        // Ties the binding to the view's lifecycle, so bound LiveData stops updating once the view
        // is destroyed even if the fragment lives on.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        // Each listener gets this fragment and a distinct index, 0 for download up to 3 for the
        // FAQ view.
        binding.downloadTextView.setOnClickListener(new SettingsClickListener(this, 0));
        binding.favoriteTextView.setOnClickListener(new SettingsClickListener(this, 1));
        binding.feedUrlTextView.setOnClickListener(new SettingsClickListener(this, 2));
        binding.faqTextView.setOnClickListener(new SettingsClickListener(this, 3));
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        BottomSheetBehavior bottomSheet = ((PodActivity) requireActivity()).getBottomPlayer().getBottomSheetBehavior();
        // A hidden sheet stays hidden; any other state collapses, and a non-PodActivity host makes
        // the cast above throw.
        if (bottomSheet.getState() != BottomSheetBehavior.STATE_HIDDEN) {
            bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    public SettingsFragment() {
        // Supplies the injected factory to the view-model lazy
        final class FactoryProducer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return SettingsFragment.this.factory;
            }

            public FactoryProducer() {
                super(0);
            }
        }
        FactoryProducer factoryProducer = new FactoryProducer();
        FragmentProvider fragmentProvider = new FragmentProvider(this);
        // Built in the constructor so the lazy exists before any callback reads it.
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(SettingsViewModel.class),
                new ViewModelStoreProvider(fragmentProvider), this::getDefaultViewModelCreationExtras, factoryProducer);
    }
}
