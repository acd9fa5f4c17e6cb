package app.dashboard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.observers.NavClickListener;

import kotlin.jvm.functions.Function0;

import com.syrotix.minipod.R;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

/**
 * Adapter that shows the single footer item of a genre list.
 */
public final class GenreFooterAdapter extends RecyclerView.Adapter<GenreFooterAdapter.FooterViewHolder> {
    /**
     * This action runs when the footer is clicked. The adapter does not check it for null.
     */
    public final Function0<Unit> onFooterClick;

    public GenreFooterAdapter(Function0<Unit> onFooterClick) {
        super();
        this.onFooterClick = onFooterClick;
    }

    /**
     * Creates view holder for footer.
     *
     * @param parent   parent group inflater
     * @param viewType view holder type
     * @return view holder instance
     */
    @Override
    public FooterViewHolder onCreateViewHolder(
            ViewGroup parent,
            int viewType
    ) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.dashboard_genre_footer_view_holder,
                parent,
                false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new FooterViewHolder(view);
    }

    /**
     * Gets number of items for adapter.
     *
     * @return number that represents item count
     */
    @Override
    public int getItemCount() {
        // The count is always exactly one, whatever the data, so this adapter shows a single
        // footer.
        return 1;
    }

    /**
     * Binds footer view holder; there is nothing to bind.
     *
     * @param holder   view holder
     * @param position position of item
     */
    @Override
    public void onBindViewHolder(
            FooterViewHolder holder,
            int position
    ) {
        // There is no data to bind. The footer's content comes entirely from its layout.
        Intrinsics.checkNotNullParameter(holder, "holder");
    }

    /**
     * Implementation of view holder for footer.
     */
    public final class FooterViewHolder extends RecyclerView.ViewHolder {

        /**
         * Sets on click listener for footer item.
         */
        public FooterViewHolder(View itemView) {
            // This is an inner class, so each holder keeps a reference to its adapter for the
            // listener below.
            super(itemView);
            // The listener targets the adapter, not the holder, so every footer shares the
            // adapter's click action.
            itemView.setOnClickListener(new NavClickListener(GenreFooterAdapter.this));
        }
    }
}
