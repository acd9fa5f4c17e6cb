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
 * Base for the dashboard screen: tabs with a pager, three lists each with a heading, a scroll
 * view, and a card with an image. It has no bound variable, so all content is set from outside.
 */
public abstract class DashboardBaseBinding extends ViewDataBinding {

    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager2 viewPager;
    @NonNull
    public final LinearLayout genreCategoryLayout;
    @NonNull
    public final RecyclerView genreOneRecyclerView;
    @NonNull
    public final TextView genreOneTextView;
    @NonNull
    public final RecyclerView genreThreeRecyclerView;
    @NonNull
    public final TextView genreThreeTextView;
    @NonNull
    public final RecyclerView genreTwoRecyclerView;
    @NonNull
    public final TextView genreTwoTextView;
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
                                   @NonNull LinearLayout genreCategoryLayout,
                                   @NonNull RecyclerView genreOneRecyclerView,
                                   @NonNull TextView genreOneTextView,
                                   @NonNull RecyclerView genreThreeRecyclerView,
                                   @NonNull TextView genreThreeTextView,
                                   @NonNull RecyclerView genreTwoRecyclerView,
                                   @NonNull TextView genreTwoTextView,
                                   @NonNull ScrollView scrollView,
                                   @NonNull CardView cardView,
                                   @NonNull TextView placeholderTextView,
                                   @NonNull ImageView imageView) {
        // Callers pass fifteen views in fixed order. The RecyclerView and TextView pairs
        // alternate, so swapping two pairs still compiles but puts lists under the wrong headings.
        super(bindingComponent, view, localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.genreCategoryLayout = genreCategoryLayout;
        // Fields follow the parameter order of genres one, three and two, so each list stays paired
        // with its heading.
        this.genreOneRecyclerView = genreOneRecyclerView;
        this.genreOneTextView = genreOneTextView;
        this.genreThreeRecyclerView = genreThreeRecyclerView;
        this.genreThreeTextView = genreThreeTextView;
        this.genreTwoRecyclerView = genreTwoRecyclerView;
        this.genreTwoTextView = genreTwoTextView;
        this.scrollView = scrollView;
        this.cardView = cardView;
        this.imageView = imageView;
    }

}
