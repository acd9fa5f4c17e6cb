/*
 * Shows the top podcasts of one genre, taken from the navigation arguments. onCreateView inflates
 * and stores the binding. onViewCreated then reads the genre, sets it as the toolbar title, starts
 * a load in the view model's coroutine scope, and fills a RecyclerView from the view model's
 * podcasts LiveData. TopPodcastsViewModel is created on first use in this fragment's own
 * ViewModelStore, through CategoryFragmentOwnerProvider and CategoryOwnerViewModelStoreProvider,
 * with the factory field as its factory.
 */
package com.syrotix.minipod.ui.cetegory;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.syrotix.minipod.R;
import com.syrotix.minipod.data.ITunesGenre;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

import kotlin.Lazy;

import app.databinding.CategoryListBaseBinding;
import app.observers.CategoryFragmentArgs;
import app.observers.CategoryPodcastClickAction;
import app.observers.CategoryPodcastsObserver;
import app.observers.TopPodcastAdapter;
import app.observers.LoadTopPodcastsCoroutine;
import app.observers.TopPodcastsViewModel;
import app.observers.ToolbarNavListener;
import app.observers.ViewModelFactory;

import base.BaseFragment;

public final class CategoryFragment extends BaseFragment {

    /**
     * Set in onCreateView. onViewCreated relies on that order and throws
     * UninitializedPropertyAccessException if the binding is still null.
     */
    public CategoryListBaseBinding binding;


    /**
     * Built anew in each onViewCreated, with a click action bound to this fragment.
     */
    public TopPodcastAdapter genreAdapter;

    /**
     * Read when viewModel is first resolved in onViewCreated, so it must be assigned by then.
     */
    public ViewModelFactory<TopPodcastsViewModel> factory;

    public final Lazy<TopPodcastsViewModel> viewModel;

    /**
     * Stays null when the fragment has no arguments; the title step in onViewCreated then throws
     * UninitializedPropertyAccessException.
     */
    public ITunesGenre genre;

    public CategoryFragment() {
        final class FactoryProducer extends Lambda implements Function0 {
            public FactoryProducer() {
                super(0);
            }

            @Override
            public Object invoke() {
                ViewModelFactory<TopPodcastsViewModel> factory = CategoryFragment.this.factory;
                if (factory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("factory");
                    throw null;
                }
                return factory;
            }
        }
        FactoryProducer factoryProducer = new FactoryProducer();
        CategoryFragmentOwnerProvider ownerProvider = new CategoryFragmentOwnerProvider(this);
        // The owner producer returns this fragment, so the view model lives in the fragment's own
        // store rather than the activity's. Creation extras come from the fragment's defaults.
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(TopPodcastsViewModel.class), new CategoryOwnerViewModelStoreProvider(ownerProvider), this::getDefaultViewModelCreationExtras, factoryProducer);
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        ViewDataBinding viewDataBindingInflate = DataBindingUtil.inflate(inflater, R.layout.fragment_category, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(viewDataBindingInflate, "inflate(inflater, R.layout.fragment_category,container,false)");
        CategoryListBaseBinding categoryListBaseBinding = (CategoryListBaseBinding) viewDataBindingInflate;
        this.binding = categoryListBaseBinding;
        View root = categoryListBaseBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        Bundle argument = getArguments();
        if (argument != null) {
            // The genre is read from the argument bundle, and the null check that follows throws
            // if that read yields null.
            ITunesGenre genre = CategoryFragmentArgs.fromBundle(argument).getGenre();
            Intrinsics.checkNotNullExpressionValue(genre, "fromBundle(it).genre");
            this.genre = genre;
        }
        CategoryListBaseBinding categoryListBaseBinding = this.binding;
        if (categoryListBaseBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        final Toolbar toolbar = categoryListBaseBinding.toolbar;
        final Drawable navIcon = toolbar.getNavigationIcon();
        if (navIcon != null) {
            // mutate gives this toolbar its own copy of the drawable's state, so the orange tint
            // does not spread to other views that share the same icon.
            Drawable drawableMutate = navIcon.mutate();
            if (drawableMutate != null) {
                drawableMutate.setTint(toolbar.getResources().getColor(R.color.orange));
            }
        }
        ITunesGenre iTunesGenre = genre;
        if (iTunesGenre == null) {
            Intrinsics.throwUninitializedPropertyAccessException("genre");
            throw null;
        }
        // name() gives the constant exactly as it is declared in ITunesGenre, so the title matches
        // the enum identifier.
        toolbar.setTitle(iTunesGenre.name());
        toolbar.setTitleTextColor(toolbar.getResources().getColor(R.color.orange));
        toolbar.setNavigationOnClickListener(new ToolbarNavListener(toolbar, 0));
        TopPodcastsViewModel viewModel = this.viewModel.getValue();
        ITunesGenre iTunesGenre3 = genre;
        if (iTunesGenre3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("genre");
            throw null;
        }
        Objects.requireNonNull(viewModel);
        // The load runs in the view model's scope, so it is not tied to this view and is cancelled
        // only when the view model is cleared. Each call of onViewCreated starts another load.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadTopPodcastsCoroutine(viewModel, iTunesGenre3));
        TopPodcastAdapter topPodcastAdapter = new TopPodcastAdapter(new CategoryPodcastClickAction(this));
        this.genreAdapter = topPodcastAdapter;
        CategoryListBaseBinding categoryListBaseBinding2 = this.binding;
        if (categoryListBaseBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        RecyclerView recyclerView = categoryListBaseBinding2.recyclerView;
        recyclerView.setAdapter(topPodcastAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        // Using the view lifecycle owner removes this observer when the view is destroyed, so a
        // recreated view does not end up with a second observer.
        this.viewModel.getValue().podcasts.observe(getViewLifecycleOwner(), new CategoryPodcastsObserver(this));
    }
}
