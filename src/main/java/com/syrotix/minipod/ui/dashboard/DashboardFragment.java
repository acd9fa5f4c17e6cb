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

import functions.Function0;

import reflect.Lambda;
import reflect.Reflection;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.syrotix.minipod.R;
import com.syrotix.minipod.data.ITunesGenre;
import com.syrotix.minipod.data.model.TopPodcast;
import com.syrotix.minipod.data.model.TopPodcastParcelized;
import com.syrotix.minipod.ui.activity.PodActivity;

import internal.Intrinsics;

import delegates.Lazy;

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
import app.databinding.PodcastDetailBinding;
import app.observers.NavClickListener;
import app.ui.pod.ActionClickListener;

import deque.CollectionUtils;

import core.Factory;

import base.BaseFragment;

import logging.Logger;

import tabconfig.TabConfigurationStrategies;

/**
 * Shows a banner pager, three genre rows with a footer each, and one entry per ITunesGenre value.
 */
public final class DashboardFragment extends BaseFragment {

    public static final int DEFAULT_INT = 0;

    public PodcastDetailBinding binding;

    public BannerPagerAdapter pagerAdapter;

    public PodcastAdapter dashboardGenreAdapter1;
    public PodcastAdapter dashboardGenreAdapter2;
    public PodcastAdapter dashboardGenreAdapter3;

    public Factory<DashboardViewModel> factory;

    public final Lazy<DashboardViewModel> viewModel;

    public DashboardFragment() {
        final class FactoryProducer extends Lambda implements Function0 {
            public FactoryProducer() {
                super(0);
            }

            @Override
            public Object invoke() {
                Factory<DashboardViewModel> factory = DashboardFragment.this.factory;
                if (factory == null) {
                    Intrinsics.q("factory");
                    throw null;
                }
                return factory;
            }
        }
        FactoryProducer factoryProducer = new FactoryProducer();
        DashboardFragmentOwnerProvider ownerProvider = new DashboardFragmentOwnerProvider(this);
        viewModel = FragmentViewModelLazyKt.a(this, Reflection.a(DashboardViewModel.class), new DashboardOwnerViewModelStoreProvider(ownerProvider), factoryProducer);
    }

    /**
     * Navigates only while the current destination is the dashboard. A tap that arrives after
     * leaving it, or before any destination exists, is dropped rather than attempted from the
     * wrong place.
     */
    public static final void navigateToPodcast(DashboardFragment fragment, TopPodcast podcast) {
        Intrinsics.j(fragment, "$this$findNavController");
        NavController controller = NavHostFragment.y0(fragment);
        NavDestination destination = controller.c();
        if (destination != null && destination.i == R.id.navigation_dashboard) {
            TopPodcastParcelized parcelized = TopPodcastParcelized.Companion.fromTopPodcast(podcast);
            controller.g(new ActionDashboardToSubscription(parcelized, null));
        }
    }

    /**
     * A null genre throws only when the current destination is the dashboard. Anywhere else the
     * call does nothing.
     */
    public final void navigateToGenre(ITunesGenre genre) {
        Intrinsics.j(this, "$this$findNavController");
        NavController controller = NavHostFragment.y0(this);
        NavDestination destination = controller.c();
        if (destination != null && destination.i == R.id.navigation_dashboard) {
            ActionDashboardToCategory action = new ActionDashboardToCategory(null);
            if (genre == null) {
                throw new IllegalArgumentException("Argument \"genre\" is marked as non-null but was passed a null value.");
            }
            action.arguments.put("genre", genre);
            controller.g(action);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.i(inflater, "inflater");
        ViewDataBinding viewDataBindingInflate = DataBindingUtil.c(inflater, R.layout.fragment_dashboard, container, false);
        Intrinsics.h(viewDataBindingInflate, "inflate(inflater, R.layout.fragment_dashboard, container, false)");
        PodcastDetailBinding podcastDetailBinding = (PodcastDetailBinding) viewDataBindingInflate;
        this.binding = podcastDetailBinding;
        getViewModel().banner.e(J(), new DashboardObserver(this, 2));
        getViewModel().firstGenre.e(J(), new DashboardObserver(this, 0));
        getViewModel().secondGenre.e(J(), new DashboardObserver(this, 1));
        getViewModel().thirdGenre.e(J(), new DashboardObserver(this, 3));
        BannerSelectHandler bannerSelectHandler = new BannerSelectHandler(this);
        BannerPagerAdapter bannerPagerAdapter = new BannerPagerAdapter(this, bannerSelectHandler);
        this.pagerAdapter = bannerPagerAdapter;
        PodcastDetailBinding podcastDetailBinding2 = this.binding;
        if (podcastDetailBinding2 == null) {
            Intrinsics.q("binding");
            throw null;
        }
        // The adapter must be set before the mediator below is attached, because attaching throws
        // if the pager has no adapter.
        podcastDetailBinding2.viewPager.setAdapter(bannerPagerAdapter);
        PodcastDetailBinding podcastDetailBinding3 = this.binding;
        if (podcastDetailBinding3 == null) {
            Intrinsics.q("binding");
            throw null;
        }
        // Attach the tab layout to the banner pager
        TabLayout tabLayout = podcastDetailBinding3.tabLayout;
        ViewPager2 viewPager = podcastDetailBinding3.viewPager;
        TabConfigurationStrategies strategy = TabConfigurationStrategies.INSTANCE;
        // Attached by hand. d rejects a second attach, and c takes the pager's adapter, which must
        // already be non-null.
        TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, viewPager, strategy);
        if (mediator.d) {
            throw new IllegalStateException("TabLayoutMediator is already attached");
        }
        if ((mediator.c = viewPager.getAdapter()) == null) {
            throw new IllegalStateException("TabLayoutMediator attached before ViewPager2 has an adapter");
        }
        mediator.d = true;
        TabLayoutMediator.TabLayoutOnPageChangeCallback pageChangeCallback = new TabLayoutMediator.TabLayoutOnPageChangeCallback(tabLayout);
        viewPager.i.a.add(pageChangeCallback);
        TabLayoutMediator.ViewPagerOnTabSelectedListener tabSelectedListener = new TabLayoutMediator.ViewPagerOnTabSelectedListener(viewPager, true);
        // The contains check keeps the same listener from being added to M twice.
        if (!tabLayout.M.contains(tabSelectedListener)) {
            tabLayout.M.add(tabSelectedListener);
        }
        TabLayoutMediator.PagerAdapterObserver adapterObserver = mediator.new PagerAdapterObserver();
        mediator.c.a.registerObserver(adapterObserver);
        mediator.a();
        tabLayout.k(viewPager.getCurrentItem(), 0.0F, true, true);
        // One handler instance is shared by all three row adapters.
        GenreSelectHandler genreSelectHandler = new GenreSelectHandler(this);
        this.dashboardGenreAdapter1 = new PodcastAdapter(genreSelectHandler);
        this.dashboardGenreAdapter2 = new PodcastAdapter(genreSelectHandler);
        this.dashboardGenreAdapter3 = new PodcastAdapter(genreSelectHandler);
        PodcastDetailBinding podcastDetailBinding4 = this.binding;
        if (podcastDetailBinding4 == null) {
            Intrinsics.q("binding");
            throw null;
        }
        // genres must hold at least three entries, or get(2) below throws
        // IndexOutOfBoundsException. The top row shows genre 0, the bottom row genre 1 and the
        // middle row genre 2, paired with adapters 1, 2 and 3 below.
        podcastDetailBinding4.topTextView.setText(getViewModel().genres.get(0).name());
        PodcastDetailBinding podcastDetailBinding5 = this.binding;
        if (podcastDetailBinding5 == null) {
            Intrinsics.q("binding");
            throw null;
        }
        podcastDetailBinding5.bottomTextView.setText(getViewModel().genres.get(1).name());
        PodcastDetailBinding podcastDetailBinding6 = this.binding;
        if (podcastDetailBinding6 == null) {
            Intrinsics.q("binding");
            throw null;
        }
        podcastDetailBinding6.middleTextView.setText(getViewModel().genres.get(2).name());
        PodcastDetailBinding podcastDetailBinding7 = this.binding;
        if (podcastDetailBinding7 == null) {
            Intrinsics.q("binding");
            throw null;
        }
        RecyclerView recyclerView = podcastDetailBinding7.topRecyclerView;
        // The footer follows the podcast list, so it is always the last item in the top row. It
        // uses OpenFirstGenreAction.
        RecyclerView.Adapter[] adapters = new RecyclerView.Adapter[2];
        PodcastAdapter podcastAdapter = this.dashboardGenreAdapter1;
        if (podcastAdapter == null) {
            Intrinsics.q("dashboardGenreAdapter1");
            throw null;
        }
        adapters[0] = podcastAdapter;
        adapters[1] = new GenreFooterAdapter(new OpenFirstGenreAction(this));
        recyclerView.setAdapter(new ConcatAdapter(adapters));
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(recyclerView.getContext());
        linearLayoutManager2.m1(0);
        recyclerView.setLayoutManager(linearLayoutManager2);
        PodcastDetailBinding podcastDetailBinding8 = this.binding;
        if (podcastDetailBinding8 == null) {
            Intrinsics.q("binding");
            throw null;
        }
        RecyclerView recyclerView2 = podcastDetailBinding8.bottomRecyclerView;
        // Bottom row: adapter 2 with the second footer action, matching genre 1 in bottomTextView.
        RecyclerView.Adapter[] adapters2 = new RecyclerView.Adapter[2];
        PodcastAdapter podcastAdapter2 = this.dashboardGenreAdapter2;
        if (podcastAdapter2 == null) {
            Intrinsics.q("dashboardGenreAdapter2");
            throw null;
        }
        adapters2[0] = podcastAdapter2;
        adapters2[1] = new GenreFooterAdapter(new OpenSecondGenreAction(this));
        recyclerView2.setAdapter(new ConcatAdapter(adapters2));
        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(recyclerView2.getContext());
        linearLayoutManager3.m1(0);
        recyclerView2.setLayoutManager(linearLayoutManager3);
        PodcastDetailBinding podcastDetailBinding9 = this.binding;
        if (podcastDetailBinding9 == null) {
            Intrinsics.q("binding");
            throw null;
        }
        RecyclerView recyclerView3 = podcastDetailBinding9.middleRecyclerView;
        // Middle row: adapter 3 with the third footer action, matching genre 2 in middleTextView.
        RecyclerView.Adapter[] adapters3 = new RecyclerView.Adapter[2];
        PodcastAdapter podcastAdapter3 = this.dashboardGenreAdapter3;
        if (podcastAdapter3 == null) {
            Intrinsics.q("dashboardGenreAdapter3");
            throw null;
        }
        adapters3[0] = podcastAdapter3;
        adapters3[1] = new GenreFooterAdapter(new OpenThirdGenreAction(this));
        recyclerView3.setAdapter(new ConcatAdapter(adapters3));
        LinearLayoutManager linearLayoutManager5 = new LinearLayoutManager(recyclerView3.getContext());
        linearLayoutManager5.m1(0);
        recyclerView3.setLayoutManager(linearLayoutManager5);
        // One view per ITunesGenre, in declaration order. Every creation of this fragment's view
        // adds a fresh set.
        for (final ITunesGenre iTunesGenre : CollectionUtils.toList(ITunesGenre.values())) {
            LayoutInflater layoutInflater = x();
            PodcastDetailBinding podcastDetailBinding10 = this.binding;
            if (podcastDetailBinding10 == null) {
                Intrinsics.q("binding");
                throw null;
            }
            // scrollView is passed only for layout params. With attachToRoot false, the view is
            // not added there; it goes into rootLayout below.
            View viewInflate = layoutInflater.inflate(R.layout.genre_category_view_holder, podcastDetailBinding10.scrollView, false);
            ((TextView) viewInflate.findViewById(R.id.genre_category_title)).setText(iTunesGenre.name());
            ((ImageView) viewInflate.findViewById(R.id.genre_category_icon)).setImageResource(iTunesGenre.getIcon());
            // Each iteration has its own final genre, so every view's listener keeps the genre it
            // was built for.
            viewInflate.setOnClickListener(new ActionClickListener(this, iTunesGenre));
            PodcastDetailBinding podcastDetailBinding11 = this.binding;
            if (podcastDetailBinding11 == null) {
                Intrinsics.q("binding");
                throw null;
            }
            podcastDetailBinding11.rootLayout.addView(viewInflate);
        }
        PodcastDetailBinding podcastDetailBinding12 = this.binding;
        if (podcastDetailBinding12 == null) {
            Intrinsics.q("binding");
            throw null;
        }
        podcastDetailBinding12.cardView.setOnClickListener(new NavClickListener(this));
        PodcastDetailBinding binding13 = this.binding;
        if (binding13 == null) {
            Intrinsics.q("binding");
            throw null;
        }
        View rootTest = binding13.e;
        Intrinsics.h(rootTest, "binding.root");
        return rootTest;
    }

    /**
     * The first call creates the view model, so factory must be set before onCreateView runs.
     */
    public final DashboardViewModel getViewModel() {
        return this.viewModel.getValue();
    }

    @Override // androidx.fragment.app.Fragment
    public void Z() {
        I = true;
        Context context = k0();
        // The host must be a PodActivity, or the cast throws ClassCastException. getBottomPlayer
        // also throws if the activity's onCreate has not yet assigned the player.
        BottomSheetBehavior behavior = ((PodActivity) context).getBottomPlayer().getBottomSheetBehavior();
        if (behavior.y != 5) {
            behavior.D(4);
        }
        Logger.log(Intrinsics.o("you are here: ", this));
    }

}
