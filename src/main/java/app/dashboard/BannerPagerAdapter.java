package app.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.databinding.TopPodcastBannerBinding;
import app.databinding.TopPodcastItemBinding;
import app.observers.NavClickListener;

import kotlin.jvm.functions.Function1;

import com.syrotix.minipod.data.model.TopPodcast;
import com.syrotix.minipod.data.model.TopPodcastParcelized;

import java.util.List;

import kotlin.Unit;

/**
 * ViewPager adapter for the dashboard banner.
 */
public final class BannerPagerAdapter extends FragmentStateAdapter {
    /**
     * Public so the dashboard observer can replace the whole list. getItemCount reads its size
     * directly, so it must never be set to null.
     */
    public List<TopPodcast> podcasts;
    public final Function1<TopPodcast, Unit> onPodcastClick;

    public BannerPagerAdapter(
            Fragment fm,
            Function1<? super TopPodcast, Unit> onPodcastClick
    ) {

        super(fm);
        // The unchecked cast narrows the wildcard type so the handler can be stored. It is only
        // ever invoked with TopPodcast values.
        this.onPodcastClick = (Function1<TopPodcast, Unit>) onPodcastClick;
        // The adapter starts from an empty list until the observer assigns the first banner list.
        this.podcasts = kotlin.collections.CollectionsKt.emptyList();
    }

    /**
     * Gets number of banners to display.
     *
     * @return number of banners
     */
    @Override
    public int getItemCount() {
        // The page count follows whatever list is assigned at the moment. An empty list shows no
        // banners.
        return podcasts.size();
    }

    /**
     * Makes the banner page of the podcast at the given position.
     *
     * @param position position of the banner
     * @return banner fragment with the podcast in its arguments
     */
    @Override
    public Fragment createFragment(int position) {
        BannerFragment fragment = new BannerFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("position_key", TopPodcastParcelized.Companion.fromTopPodcast(podcasts.get(position)));
        fragment.setArguments(arguments);
        fragment.onPodcastClick = new BannerPodcastSelector(this);
        return fragment;
    }

    /**
     * Fragment containing banner.
     */
    public static final class BannerFragment extends Fragment {
        /**
         * Instance of the binding class of fragment.
         */
        public TopPodcastBannerBinding binding;
        /**
         * Function to navigate to the podcast.
         */
        public Function1<? super TopPodcastParcelized, Unit> onPodcastClick;

        /**
         * Inflates the banner layout.
         *
         * @param inflater           inflater for layout
         * @param container          container for view
         * @param savedInstanceState saved state of the fragment
         * @return root view of the binding
         */
        @Override
        public View onCreateView(
                LayoutInflater inflater,
                ViewGroup container,
                Bundle savedInstanceState
        ) {

            binding = DataBindingUtil.inflate(inflater,
                    com.syrotix.minipod.R.layout.fragment_banner_object,
                    container,
                    false);
            // The listener is created once per inflated view, with this fragment as its target.
            binding.bannerLayout.setOnClickListener(new NavClickListener(this));
            return binding.getRoot();
        }

        /**
         * Binds the podcast from the fragment arguments to the layout.
         *
         * @param view               created view
         * @param savedInstanceState saved state of the fragment
         */
        @Override
        public void onViewCreated(
                View view,
                Bundle savedInstanceState
        ) {
            Bundle arguments;
            TopPodcastParcelized topPodcastParcelized;

            // Without arguments the view stays unbound and shows no podcast.
            arguments = getArguments();
            if (arguments == null) {
                return;
            }

            // The key name is kept as is. Its value is the parcelled podcast itself, not an index.
            arguments = arguments.containsKey("position_key") ? arguments : null;
            if (arguments == null) {
                return;
            }

            topPodcastParcelized = arguments.getParcelable("position_key");
            // binding is assigned in onCreateView, which the framework runs before onViewCreated,
            // so it is set here.
            binding.setTopPodcast(topPodcastParcelized);
            // A TextView marquee only scrolls while the view is selected. Without this call a long
            // name would stay still.
            binding.topPodcastBottomBarTextView.setSelected(true);
        }
    }
}
