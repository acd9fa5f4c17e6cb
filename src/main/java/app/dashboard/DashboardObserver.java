/*
 * Routes each new podcast list from an observed source into one dashboard row, chosen by the kind
 * given at construction. Kinds 0 and 1, and every value other than 2, feed the first, second and
 * third genre adapters and scroll those rows back to the start. Kind 2 feeds the banner pager with
 * at most five podcasts. Each branch reads its adapter and the binding from the fragment, so the
 * fragment must set these up before a list arrives. A null list is ignored.
 */
package app.dashboard;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.syrotix.minipod.data.model.TopPodcast;
import com.syrotix.minipod.ui.dashboard.DashboardFragment;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Observer to track changes in podcasts.
 */
public final class DashboardObserver implements Observer {
    /**
     * Selects the target row: 0 is the first genre row, 1 the second, 2 the banner, and any other
     * value the third genre row.
     */
    public final int kind;
    public final DashboardFragment fragment;

    public DashboardObserver(DashboardFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    /**
     * Updates the dashboard list that matches the observer kind.
     *
     * @param obj new list of podcasts
     */
    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            case 0: {
                DashboardFragment fragment = this.fragment;
                List previews = (List) obj;
                // A null value is skipped without touching the adapter or the scroll position.
                if (previews != null){
                    ListAdapter dashboardGenreAdapter1 = fragment.dashboardGenreAdapter1;
                    // If the adapter field is unset, throwUninitializedPropertyAccessException is
                    // called with the field name and no list is submitted.
                    if (dashboardGenreAdapter1 == null) Intrinsics.throwUninitializedPropertyAccessException("dashboardGenreAdapter1");
                    else {
                        dashboardGenreAdapter1.submitList(previews);
                        // The list is submitted before the binding is checked, so a missing
                        // binding throws only after the adapter already holds the new list.
                        // Scrolling to position 0 shows the refreshed row from its start.
                        if (fragment.binding != null) fragment.binding.genreOneRecyclerView.scrollToPosition(0);
                        else Intrinsics.throwUninitializedPropertyAccessException("binding");
                    }
                }
            } break;
            case 1: {
                DashboardFragment fragment = this.fragment;
                List previews = (List) obj;
                if (previews != null){
                    ListAdapter dashboardGenreAdapter2 = fragment.dashboardGenreAdapter2;
                    if (dashboardGenreAdapter2 == null) Intrinsics.throwUninitializedPropertyAccessException("dashboardGenreAdapter2");
                    else {
                        dashboardGenreAdapter2.submitList(previews);
                        if(fragment.binding != null) fragment.binding.genreTwoRecyclerView.scrollToPosition(0);
                        else Intrinsics.throwUninitializedPropertyAccessException("binding");
                    }
                }
            } break;
            case 2: {
                DashboardFragment fragment = this.fragment;
                List<TopPodcast> podcasts = (List<TopPodcast>) obj;
                if(podcasts != null) {
                    // Caps the banner at five pages: 8 podcasts give a view of indexes 0 to 4,
                    // while 3 podcasts are used as they are.
                    List<TopPodcast> pods = podcasts.size() > 5 ? podcasts.subList(0, 5) : podcasts;
                    BannerPagerAdapter bannerViewPagerAdapter = fragment.pagerAdapter;
                    if (bannerViewPagerAdapter == null) Intrinsics.throwUninitializedPropertyAccessException("pagerAdapter");
                    else {
                        Intrinsics.checkNotNullParameter(pods, "<set-?>");
                        // Assigning the field alone does not redraw the pager, so
                        // notifyDataSetChanged follows to make it read the new count and pages.
                        bannerViewPagerAdapter.podcasts = pods;
                        RecyclerView.Adapter bannerAdapter = fragment.pagerAdapter;
                        if (bannerAdapter == null) Intrinsics.throwUninitializedPropertyAccessException("pagerAdapter");
                        else bannerAdapter.notifyDataSetChanged();
                    }
                }
            } break;
            default: {
                DashboardFragment fragment = this.fragment;
                List previews = (List) obj;
                if (previews != null){
                    ListAdapter dashboardGenreAdapter3 = fragment.dashboardGenreAdapter3;
                    if (dashboardGenreAdapter3 == null) Intrinsics.throwUninitializedPropertyAccessException("dashboardGenreAdapter3");
                    else {
                        dashboardGenreAdapter3.submitList(previews);
                        if (fragment.binding != null) fragment.binding.genreThreeRecyclerView.scrollToPosition(0);
                        else Intrinsics.throwUninitializedPropertyAccessException("binding");
                    }
                }
            } break;
        }

    }
}
