package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Base for the podcast detail screen: tabs with a pager, three lists each with a heading, a scroll
 * view, and a card with an image. It has no bound variable, so all content is set from outside.
 */
public abstract class DashboardBaseBinding extends ViewDataBinding {

    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager2 viewPager;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final RecyclerView topRecyclerView;
    @NonNull
    public final TextView topTextView;
    @NonNull
    public final RecyclerView middleRecyclerView;
    @NonNull
    public final TextView middleTextView;
    @NonNull
    public final RecyclerView bottomRecyclerView;
    @NonNull
    public final TextView bottomTextView;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final ImageView imageView;
    /**
     * @param bindingComponent The binding components.
     * @param view        The view hierarchy that we will bind to.
     */
    public DashboardBaseBinding(@Nullable Object bindingComponent,
                                   @NonNull View view,
                                   int localFieldCount,
                                   @NonNull TabLayout tabLayout,
                                   @NonNull ViewPager2 viewPager,
                                   @NonNull LinearLayout rootLayout,
                                   @NonNull RecyclerView topRecyclerView,
                                   @NonNull TextView topTextView,
                                   @NonNull RecyclerView middleRecyclerView,
                                   @NonNull TextView middleTextView,
                                   @NonNull RecyclerView bottomRecyclerView,
                                   @NonNull TextView bottomTextView,
                                   @NonNull ScrollView scrollView,
                                   @NonNull CardView cardView,
                                   @NonNull TextView placeholderTextView,
                                   @NonNull ImageView imageView) {
        // Callers pass fifteen views in fixed order. The RecyclerView and TextView pairs
        // alternate, so swapping two pairs still compiles but puts lists under the wrong headings.
        super(bindingComponent, view, localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.rootLayout = rootLayout;
        // Fields follow the parameter order of top, middle and bottom, so each list stays paired
        // with its heading.
        this.topRecyclerView = topRecyclerView;
        this.topTextView = topTextView;
        this.middleRecyclerView = middleRecyclerView;
        this.middleTextView = middleTextView;
        this.bottomRecyclerView = bottomRecyclerView;
        this.bottomTextView = bottomTextView;
        this.scrollView = scrollView;
        this.cardView = cardView;
        this.imageView = imageView;
    }

}
