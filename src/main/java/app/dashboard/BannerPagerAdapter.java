package app.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.databinding.TopPodcastItemBinding;
import app.observers.NavClickListener;

import b9.l_2;

import com.syrotix.minipod.data.model.TopPodcast;
import com.syrotix.minipod.data.model.TopPodcastParcelized;

import java.util.List;

import q8.j_2;

/**
 * ViewPager adapter for the dashboard banner.
 */
public final class BannerPagerAdapter extends FragmentStateAdapter {
    /**
     * Public so the dashboard observer can replace the whole list. getItemCount reads its size
     * directly, so it must never be set to null.
     */
    public List<TopPodcast> podcasts;
    public final l_2<TopPodcast, j_2> onPodcastClick;

    public BannerPagerAdapter(
            Fragment fm,
            l_2<? super TopPodcast, j_2> onPodcastClick
    ) {

        super(fm);
        // The unchecked cast narrows the wildcard type so the handler can be stored. It is only
        // ever invoked with TopPodcast values.
        this.onPodcastClick = (l_2<TopPodcast, j_2>) onPodcastClick;
        // The adapter starts from r8.m_2.g until the observer assigns the first banner list.
        this.podcasts = r8.m_2.g;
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
     * Fragment containing banner.
     */
    public static final class BannerFragment extends Fragment {
        /**
         * Instance of the binding class of fragment.
         */
        public TopPodcastItemBinding binding;
        /**
         * Function to navigate to the podcast.
         */
        public l_2<? super TopPodcastParcelized, j_2> onPodcastClick;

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
            binding.rootLayout.setOnClickListener(new NavClickListener(this));
            return binding.e;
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
            arguments = l;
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
            binding.nameTextView.setSelected(true);
        }
    }
}
