/*
 * Builds the dashboard. It holds a banner pager tied to a tab layout, three horizontal podcast
 * rows for the first three entries of the view model's genres, and a list with one tappable view
 * for each ITunesGenre constant. onCreateView wires all of this and registers observers, built
 * with this fragment, on the view model's banner and genre LiveData. navigateToPodcast and
 * navigateToGenre leave for another screen only while the dashboard is the current destination.
 * DashboardViewModel lives in this fragment's own store through the owner and store provider
 * classes. onResume collapses the host activity's player sheet.
 */
package com.syrotix.minipod.ui.dashboard;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.syrotix.minipod.R;
import com.syrotix.minipod.data.ITunesGenre;
import com.syrotix.minipod.data.model.TopPodcast;
import com.syrotix.minipod.data.model.TopPodcastParcelized;
import com.syrotix.minipod.ui.activity.PodActivity;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;

import app.dashboard.ActionDashboardToCategory;
import app.dashboard.ActionDashboardToSubscription;
import app.dashboard.BannerPagerAdapter;
import app.dashboard.BannerSelectHandler;
import app.dashboard.DashboardObserver;
import app.dashboard.DashboardViewModel;
import app.dashboard.GenreFooterAdapter;
import app.dashboard.GenreSelectHandler;
import app.dashboard.OpenFirstGenreAction;
import app.dashboard.OpenSecondGenreAction;
import app.dashboard.OpenThirdGenreAction;
import app.dashboard.PodcastAdapter;
import app.databinding.DashboardBaseBinding;
import app.observers.NavClickListener;
import app.ui.pod.ActionClickListener;

import kotlin.collections.ArraysKt;

import app.observers.ViewModelFactory;

import base.BaseFragment;

import logging.Logger;

import tabconfig.TabConfigurationStrategies;

public final class DashboardFragment extends BaseFragment {

    /**
     * Set in onCreateView. Each later read checks it and throws
     * UninitializedPropertyAccessException if onCreateView has not run.
     */
    public DashboardBaseBinding binding;

    /**
     * Created in onCreateView with a BannerSelectHandler bound to this fragment, then set on the
     * view pager.
     */
    public BannerPagerAdapter pagerAdapter;

    /**
     * Rows one to three, in that order. Each adapter is built in onCreateView with one shared
     * GenreSelectHandler and placed before a footer.
     */
    public PodcastAdapter dashboardGenreAdapter1;
    public PodcastAdapter dashboardGenreAdapter2;
    public PodcastAdapter dashboardGenreAdapter3;

    /**
     * Used once, when viewModel is first resolved; in onCreateView that happens on the first
     * getViewModel call.
     */
    public ViewModelFactory<DashboardViewModel> factory;

    public final Lazy<DashboardViewModel> viewModel;

    public DashboardFragment() {
        final class FactoryProducer extends Lambda implements Function0 {
            public FactoryProducer() {
                super(0);
            }

            @Override
            public Object invoke() {
                ViewModelFactory<DashboardViewModel> factory = DashboardFragment.this.factory;
                if (factory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("factory");
                    throw null;
                }
                return factory;
            }
        }
        FactoryProducer factoryProducer = new FactoryProducer();
        DashboardFragmentOwnerProvider ownerProvider = new DashboardFragmentOwnerProvider(this);
        // The store comes from this fragment itself, so the view model is kept across
        // configuration changes but is not shared with the activity or with other fragments.
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(DashboardViewModel.class), new DashboardOwnerViewModelStoreProvider(ownerProvider), this::getDefaultViewModelCreationExtras, factoryProducer);
    }

    /**
     * Static helper that takes the fragment explicitly. The destination check makes repeat taps
     * harmless: once the first tap has moved to the subscription screen, the current destination
     * is no longer navigation_dashboard and the call does nothing.
     */
    public static final void navigateToPodcast(DashboardFragment fragment, TopPodcast podcast) {
        Intrinsics.checkParameterIsNotNull(fragment, "$this$findNavController");
        NavController controller = NavHostFragment.findNavController(fragment);
        NavDestination destination = controller.getCurrentDestination();
        if (destination != null && destination.getId() == R.id.navigation_dashboard) {
            // The podcast is converted with fromTopPodcast before it is passed to the navigation
            // action.
            TopPodcastParcelized parcelized = TopPodcastParcelized.Companion.fromTopPodcast(podcast);
            controller.navigate(new ActionDashboardToSubscription(parcelized, null));
        }
    }

    /**
     * Uses the same destination guard as navigateToPodcast. The null check on genre comes after
     * the guard, so a null genre throws IllegalArgumentException only while the dashboard is
     * current; otherwise the call does nothing.
     */
    public final void navigateToGenre(ITunesGenre genre) {
        Intrinsics.checkParameterIsNotNull(this, "$this$findNavController");
        NavController controller = NavHostFragment.findNavController(this);
        NavDestination destination = controller.getCurrentDestination();
        if (destination != null && destination.getId() == R.id.navigation_dashboard) {
            ActionDashboardToCategory action = new ActionDashboardToCategory(null);
            if (genre == null) {
                throw new IllegalArgumentException("Argument \"genre\" is marked as non-null but was passed a null value.");
            }
            action.arguments.put("genre", genre);
            controller.navigate(action);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager attaches the returned root to the
        // container.
        ViewDataBinding viewDataBindingInflate = DataBindingUtil.inflate(inflater, R.layout.fragment_dashboard, container, false);
        Intrinsics.checkNotNullExpressionValue(viewDataBindingInflate, "inflate(inflater, R.layout.fragment_dashboard, container, false)");
        DashboardBaseBinding dashboardBinding = (DashboardBaseBinding) viewDataBindingInflate;
        this.binding = dashboardBinding;
        // LiveData delivers values only while the view lifecycle is at least STARTED, which comes
        // after this method returns, so the adapters created below already exist when the first
        // value arrives. Each observer is removed when the view is destroyed.
        getViewModel().getBanner().observe(getViewLifecycleOwner(), new DashboardObserver(this, 2));
        getViewModel().getFirstGenre().observe(getViewLifecycleOwner(), new DashboardObserver(this, 0));
        getViewModel().getSecondGenre().observe(getViewLifecycleOwner(), new DashboardObserver(this, 1));
        getViewModel().getThirdGenre().observe(getViewLifecycleOwner(), new DashboardObserver(this, 3));
        BannerSelectHandler bannerSelectHandler = new BannerSelectHandler(this);
        BannerPagerAdapter bannerPagerAdapter = new BannerPagerAdapter(this, bannerSelectHandler);
        this.pagerAdapter = bannerPagerAdapter;
        DashboardBaseBinding dashboardBinding2 = this.binding;
        if (dashboardBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The adapter must be on the pager before the mediator below attaches;
        // TabLayoutMediator.attach throws IllegalStateException if the pager has no adapter.
        dashboardBinding2.viewPager.setAdapter(bannerPagerAdapter);
        DashboardBaseBinding dashboardBinding3 = this.binding;
        if (dashboardBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Attach the tab layout to the banner pager
        TabLayout tabLayout = dashboardBinding3.tabLayout;
        ViewPager2 viewPager = dashboardBinding3.viewPager;
        TabConfigurationStrategies strategy = TabConfigurationStrategies.INSTANCE;
        TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, viewPager, strategy);
        // attach creates one tab per pager page, configured by the strategy, and keeps the
        // selected tab and the selected page in step.
        mediator.attach();
        // One handler instance serves all three rows.
        GenreSelectHandler genreSelectHandler = new GenreSelectHandler(this);
        this.dashboardGenreAdapter1 = new PodcastAdapter(genreSelectHandler);
        this.dashboardGenreAdapter2 = new PodcastAdapter(genreSelectHandler);
        this.dashboardGenreAdapter3 = new PodcastAdapter(genreSelectHandler);
        DashboardBaseBinding dashboardBinding4 = this.binding;
        if (dashboardBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // genres must hold at least three entries, or get(2) below throws
        // IndexOutOfBoundsException. The first row shows genre 0, the second row genre 1 and the
        // third row genre 2, paired with adapters 1, 2 and 3 below.
        dashboardBinding4.genreOneTextView.setText(getViewModel().genres.get(0).name());
        DashboardBaseBinding dashboardBinding5 = this.binding;
        if (dashboardBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        dashboardBinding5.genreTwoTextView.setText(getViewModel().genres.get(1).name());
        DashboardBaseBinding dashboardBinding6 = this.binding;
        if (dashboardBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        dashboardBinding6.genreThreeTextView.setText(getViewModel().genres.get(2).name());
        DashboardBaseBinding dashboardBinding7 = this.binding;
        if (dashboardBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        RecyclerView recyclerView = dashboardBinding7.genreOneRecyclerView;
        // The footer follows the podcast list, so it is always the last item in the first row. It
        // uses OpenFirstGenreAction.
        RecyclerView.Adapter[] adapters = new RecyclerView.Adapter[2];
        PodcastAdapter podcastAdapter = this.dashboardGenreAdapter1;
        if (podcastAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dashboardGenreAdapter1");
            throw null;
        }
        adapters[0] = podcastAdapter;
        adapters[1] = new GenreFooterAdapter(new OpenFirstGenreAction(this));
        // ConcatAdapter lists its adapters' items in array order. For example, five podcasts in
        // adapter 1 give six items: podcasts at positions 0 to 4 and the footer at 5.
        recyclerView.setAdapter(new ConcatAdapter(adapters));
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(recyclerView.getContext());
        // Horizontal orientation makes the row scroll sideways. Each row gets its own layout
        // manager because a layout manager can be attached to only one RecyclerView.
        linearLayoutManager2.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager2);
        DashboardBaseBinding dashboardBinding8 = this.binding;
        if (dashboardBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        RecyclerView recyclerView2 = dashboardBinding8.genreTwoRecyclerView;
        // Second row: adapter 2 with the second footer action, genre 1 in genreTwoTextView.
        RecyclerView.Adapter[] adapters2 = new RecyclerView.Adapter[2];
        PodcastAdapter podcastAdapter2 = this.dashboardGenreAdapter2;
        if (podcastAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dashboardGenreAdapter2");
            throw null;
        }
        adapters2[0] = podcastAdapter2;
        adapters2[1] = new GenreFooterAdapter(new OpenSecondGenreAction(this));
        recyclerView2.setAdapter(new ConcatAdapter(adapters2));
        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(recyclerView2.getContext());
        linearLayoutManager3.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView2.setLayoutManager(linearLayoutManager3);
        DashboardBaseBinding dashboardBinding9 = this.binding;
        if (dashboardBinding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        RecyclerView recyclerView3 = dashboardBinding9.genreThreeRecyclerView;
        // Third row: adapter 3 with the third footer action, genre 2 in genreThreeTextView.
        RecyclerView.Adapter[] adapters3 = new RecyclerView.Adapter[2];
        PodcastAdapter podcastAdapter3 = this.dashboardGenreAdapter3;
        if (podcastAdapter3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dashboardGenreAdapter3");
            throw null;
        }
        adapters3[0] = podcastAdapter3;
        adapters3[1] = new GenreFooterAdapter(new OpenThirdGenreAction(this));
        recyclerView3.setAdapter(new ConcatAdapter(adapters3));
        LinearLayoutManager linearLayoutManager5 = new LinearLayoutManager(recyclerView3.getContext());
        linearLayoutManager5.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView3.setLayoutManager(linearLayoutManager5);
        // Adds one view per ITunesGenre constant, in declaration order. The binding is new on each
        // onCreateView, so recreating the view does not duplicate these entries.
        for (final ITunesGenre iTunesGenre : ArraysKt.toList(ITunesGenre.values())) {
            LayoutInflater layoutInflater = getLayoutInflater();
            DashboardBaseBinding dashboardBinding10 = this.binding;
            if (dashboardBinding10 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // scrollView is passed only for layout params. With attachToRoot false, the view is
            // not added there; it goes into genreCategoryLayout below.
            View viewInflate = layoutInflater.inflate(R.layout.genre_category_view_holder, dashboardBinding10.scrollView, false);
            ((TextView) viewInflate.findViewById(R.id.genre_category_title)).setText(iTunesGenre.name());
            ((ImageView) viewInflate.findViewById(R.id.genre_category_icon)).setImageResource(iTunesGenre.getIcon());
            // Each listener holds its own loop genre, so a tap carries the genre of the view that
            // was tapped.
            viewInflate.setOnClickListener(new ActionClickListener(this, iTunesGenre));
            DashboardBaseBinding dashboardBinding11 = this.binding;
            if (dashboardBinding11 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            dashboardBinding11.genreCategoryLayout.addView(viewInflate);
        }
        DashboardBaseBinding dashboardBinding12 = this.binding;
        if (dashboardBinding12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        dashboardBinding12.cardView.setOnClickListener(new NavClickListener(this));
        DashboardBaseBinding dashboardBinding13 = this.binding;
        if (dashboardBinding13 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View root = dashboardBinding13.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    /**
     * Each call goes through the lazy holder. The first call creates or fetches DashboardViewModel
     * and needs factory to be set; later calls return the cached instance.
     */
    public final DashboardViewModel getViewModel() {
        return this.viewModel.getValue();
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        // requireContext throws IllegalStateException when the fragment is not attached. The cast
        // then requires the host to be PodActivity, or it throws ClassCastException.
        Context context = requireContext();
        BottomSheetBehavior behavior = ((PodActivity) context).getBottomPlayer().getBottomSheetBehavior();
        // A hidden sheet stays hidden. Any other state, including expanded, is set to collapsed,
        // so the player always appears collapsed when the dashboard resumes, unless it was hidden.
        if (behavior.getState() != BottomSheetBehavior.STATE_HIDDEN) {
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
        // stringPlus joins the prefix with this fragment's toString.
        Logger.log(Intrinsics.stringPlus("you are here: ", this));
    }

}
