/*
 * One click listener type shared by many screens and list rows. Each constructor stores its
 * argument in target and fixes kind, and onClick switches on kind to cast target back and act on
 * it. List-row kinds forward the model currently bound to the row to the row's callback, and they
 * ignore the click while nothing is bound. Fragment kinds work through the fragment's
 * NavController: they either navigate to search with a shared-element transition or navigate up.
 * One kind plays a Lottie animation, and everything is read at click time.
 */
package app.observers;

import android.view.View;
import android.widget.ImageView;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.FragmentNavigatorExtrasKt;
import androidx.navigation.fragment.NavHostFragment;

import kotlin.jvm.functions.Function1;

import com.airbnb.lottie.LottieAnimationView;
import com.syrotix.minipod.R;
import com.syrotix.minipod.data.model.Podcast;
import com.syrotix.minipod.data.model.TopPodcast;
import com.syrotix.minipod.data.model.TopPodcastParcelized;
import com.syrotix.minipod.data.model.UiEpisode;
import com.syrotix.minipod.ui.dashboard.DashboardFragment;
import com.syrotix.minipod.ui.download.DownloadFragment;
import com.syrotix.minipod.ui.favorites.FavoriteFragment;
import com.syrotix.minipod.ui.home.HomeFragment;
import com.syrotix.minipod.ui.search.SearchFragment;

import kotlin.jvm.internal.Intrinsics;

import app.dashboard.BannerPagerAdapter;
import app.dashboard.GenreFooterAdapter;
import app.dashboard.PodcastAdapter;
import app.databinding.DashboardBinding;
import app.databinding.DashboardBaseBinding;
import app.databinding.HomeBaseBinding;
import app.databinding.TopPodcastBannerBinding;
import app.databinding.TopPodcastItemBinding;
import download.DownloadingAdapter;
import app.feed.FavoriteEpisodeAdapter;

import kotlin.Pair;

public final class NavClickListener implements View.OnClickListener {
    /**
     * Holds the constructor argument. onClick casts it to the type that goes with kind, so the two
     * must stay paired as each constructor sets them.
     */
    public final Object target;
    // selects which kind of target the click is handled for
    public final int kind;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                TopPodcastAdapter.TopPodcastViewHolder topPodcastHolder = (TopPodcastAdapter.TopPodcastViewHolder) target;
                // Throws if target is null. Every kind repeats this check before using target.
                Intrinsics.checkNotNullParameter(topPodcastHolder, "this$0");
                // The podcast is read from the binding at click time, so a recycled holder reports
                // the row it shows now. Before any bind it is null and the click is dropped.
                TopPodcast podcast = topPodcastHolder.binding.mPodcast;
                if (podcast != null) {
                    // The callback is the one handed to the holder when it was made, so every row
                    // of one adapter shares it.
                    topPodcastHolder.onClick.invoke(podcast);
                }
                return;
            case 1:
                BannerPagerAdapter.BannerFragment bannerFragment = (BannerPagerAdapter.BannerFragment) target;
                Intrinsics.checkNotNullParameter(bannerFragment, "this$0");
                TopPodcastBannerBinding bannerBinding = bannerFragment.binding;
                if (bannerBinding == null) {
                    // An unset binding throws UninitializedPropertyAccessException here. The throw
                    // null after it is never reached, since this call always throws.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TopPodcastParcelized topPodcast = bannerBinding.topPodcast;
                // Nothing happens if either the bound podcast or the fragment's callback is null.
                if (topPodcast != null) {
                    Function1 onPodcastClick = bannerFragment.onPodcastClick;
                    if (onPodcastClick != null) {
                        // The value passed is the parcelized form stored in the banner binding,
                        // not a TopPodcast.
                        onPodcastClick.invoke(topPodcast);
                    }
                }
                return;
            case 2:
                DashboardFragment dashboardFragment = (DashboardFragment) target;
                Intrinsics.checkNotNullParameter(dashboardFragment, "this$0");
                // One pair links the screen's image view to the shared_element_container
                // transition name, so the move to search can animate from that view.
                Pair[] pairs = new Pair[1];
                DashboardBaseBinding dashboardBinding = dashboardFragment.binding;
                if (dashboardBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ImageView imageView = dashboardBinding.imageView;
                String transitionName = dashboardFragment.getString(R.string.shared_element_container);
                pairs[0] = new Pair<>(imageView, transitionName);
                // Built before the destination check, so the extras are made even on clicks that
                // the check then drops.
                FragmentNavigator.Extras extras = FragmentNavigatorExtrasKt.FragmentNavigatorExtras(pairs);
                NavController navController = NavHostFragment.findNavController(dashboardFragment);
                NavDestination destination = navController.getCurrentDestination();
                // The action is issued only when the current destination is set and its id is
                // navigation_dashboard. A null value or any other id drops the click.
                boolean onDashboard = false;
                if (destination == null) {
                    onDashboard = false;
                } else if (destination.getId() == R.id.navigation_dashboard) {
                    onDashboard = true;
                }
                if (onDashboard) {
                    // Arguments and options are null, so only the shared-element extras go with
                    // the action.
                    navController.navigate(R.id.action_navigation_dashboard_to_searchFragment, null, null, extras);
                }
                return;
            case 3:
                PodcastAdapter.PodcastViewHolder podcastHolder = (PodcastAdapter.PodcastViewHolder) target;
                Intrinsics.checkNotNullParameter(podcastHolder, "this$0");
                // As in case 0, the model is read from the row's binding when clicked, and a null
                // model drops the click.
                TopPodcast listedPodcast = podcastHolder.binding.mPodcast;
                if (listedPodcast != null) {
                    podcastHolder.onPodcastClick.invoke(listedPodcast);
                }
                return;
            case 4:
                GenreFooterAdapter footerAdapter = (GenreFooterAdapter) target;
                Intrinsics.checkNotNullParameter(footerAdapter, "this$0");
                // Called on every click, with no argument. Unlike the row kinds, nothing is
                // checked first.
                footerAdapter.onFooterClick.invoke();
                return;
            case 5:
                DownloadFragment downloadFragment = (DownloadFragment) target;
                Intrinsics.checkNotNullParameter(downloadFragment, "this$0");
                // Cases 5, 9 and default all call navigateUp() on their fragment's controller.
                // Only the search case does more.
                NavController downloadNavController = NavHostFragment.findNavController(downloadFragment);
                downloadNavController.navigateUp();
                return;
            case 6:
                DownloadingAdapter.ViewHolder episodeHolder = (DownloadingAdapter.ViewHolder) target;
                Intrinsics.checkNotNullParameter(episodeHolder, "this$0");
                // Cancels using the episode bound to the row at click time. An unbound row does
                // nothing.
                UiEpisode episode = episodeHolder.binding.episode;
                if (episode != null) {
                    episodeHolder.onCancel.invoke(episode);
                }
                return;
            case 7:
                // Same shape as case 6, but for a favourite episode row.
                FavoriteEpisodeAdapter.EpisodeViewHolder favoriteHolder = (FavoriteEpisodeAdapter.EpisodeViewHolder) target;
                Intrinsics.checkNotNullParameter(favoriteHolder, "this$0");
                UiEpisode favoriteEpisode = favoriteHolder.binding.episode;
                if (favoriteEpisode != null) {
                    // The favourite row's callback is called through handle, not invoke, and only
                    // with a bound episode.
                    favoriteHolder.onEpisodeClick.handle(favoriteEpisode);
                }
                return;
            case 8:
                // Here target is the animated view itself, not a fragment or a holder.
                LottieAnimationView animationView = (LottieAnimationView) target;
                Intrinsics.checkNotNullParameter(animationView, "$this_apply");
                // Each click calls playAnimation on the view passed to the kind 8 constructor.
                animationView.playAnimation();
                return;
            case 9:
                FavoriteFragment favoriteFragment = (FavoriteFragment) target;
                Intrinsics.checkNotNullParameter(favoriteFragment, "this$0");
                NavController favoriteNavController = NavHostFragment.findNavController(favoriteFragment);
                favoriteNavController.navigateUp();
                return;
            case 10:
                app.ui.home.PodcastAdapter.PodcastViewHolder homePodcastHolder = (app.ui.home.PodcastAdapter.PodcastViewHolder) target;
                Intrinsics.checkNotNullParameter(homePodcastHolder, "this$0");
                // This holder keeps its podcast in a field of its own rather than in a binding. A
                // null field drops the click.
                Podcast homePodcast = homePodcastHolder.podcast;
                if (homePodcast != null) {
                    homePodcastHolder.onItemClick.invoke(homePodcast);
                }
                return;
            case 11:
                HomeFragment homeFragment = (HomeFragment) target;
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                // Same steps as case 2, but gated on navigation_home and using the home action to
                // search.
                Pair[] homePairs = new Pair[1];
                HomeBaseBinding homeBinding = homeFragment.binding;
                if (homeBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ImageView homeImageView = homeBinding.imageView;
                String homeTransitionName = homeFragment.getString(R.string.shared_element_container);
                homePairs[0] = new Pair<>(homeImageView, homeTransitionName);
                FragmentNavigator.Extras homeExtras = FragmentNavigatorExtrasKt.FragmentNavigatorExtras(homePairs);
                NavController homeNavController = NavHostFragment.findNavController(homeFragment);
                NavDestination homeDestination = homeNavController.getCurrentDestination();
                boolean onHome = false;
                if (homeDestination == null) {
                    onHome = false;
                } else if (homeDestination.getId() == R.id.navigation_home) {
                    onHome = true;
                }
                if (onHome) {
                    homeNavController.navigate(R.id.action_navigation_home_to_searchFragment, null, null, homeExtras);
                }
                return;
            default:
                // Only kind 12, set by the SearchFragment constructor, arrives here, since the
                // other constructors set values from 0 to 11.
                SearchFragment searchFragment = (SearchFragment) target;
                Intrinsics.checkNotNullParameter(searchFragment, "this$0");
                NavController searchNavController = NavHostFragment.findNavController(searchFragment);
                searchNavController.navigateUp();
                // onNavigatedBack is called only after navigateUp() has returned on the controller.
                searchFragment.onNavigatedBack();
                return;
        }
    }

    /**
     * Each constructor sets kind to the case that casts target to this parameter's type. A new
     * target type needs both a constructor and a case.
     */
    public NavClickListener(LottieAnimationView target) {
        kind = 8;
        this.target = target;
    }

    public NavClickListener(DashboardFragment target) {
        kind = 2;
        this.target = target;
    }

    public NavClickListener(DownloadFragment target) {
        kind = 5;
        this.target = target;
    }

    public NavClickListener(FavoriteFragment target) {
        kind = 9;
        this.target = target;
    }

    public NavClickListener(HomeFragment target) {
        kind = 11;
        this.target = target;
    }

    public NavClickListener(SearchFragment target) {
        // 12 has no case of its own and is handled by default.
        kind = 12;
        this.target = target;
    }

    public NavClickListener(TopPodcastAdapter.TopPodcastViewHolder target) {
        kind = 0;
        this.target = target;
    }

    public NavClickListener(BannerPagerAdapter.BannerFragment target) {
        kind = 1;
        this.target = target;
    }

    public NavClickListener(PodcastAdapter.PodcastViewHolder target) {
        kind = 3;
        this.target = target;
    }

    public NavClickListener(GenreFooterAdapter target) {
        kind = 4;
        this.target = target;
    }

    public NavClickListener(DownloadingAdapter.ViewHolder target) {
        kind = 6;
        this.target = target;
    }

    public NavClickListener(FavoriteEpisodeAdapter.EpisodeViewHolder target) {
        kind = 7;
        this.target = target;
    }

    public NavClickListener(app.ui.home.PodcastAdapter.PodcastViewHolder target) {
        kind = 10;
        this.target = target;
    }
}
