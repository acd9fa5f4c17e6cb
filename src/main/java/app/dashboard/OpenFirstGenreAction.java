package app.dashboard;

import com.syrotix.minipod.ui.dashboard.DashboardFragment;

import b9.a_2;

import q8.j_2;

/**
 * Action to open the first genre in the list of top categories.
 */
public final class OpenFirstGenreAction extends c9.k_2 implements a_2<j_2> {
    public final DashboardFragment fragment;

    public OpenFirstGenreAction(DashboardFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    /**
     * Opens the first genre in the list of top categories.
     */
    @Override
    public j_2 invoke() {
        DashboardFragment fragment = this.fragment;
        // This assumes genres already holds at least one entry. With an empty list, this index
        // lookup fails.
        fragment.navigateToGenre(fragment.getViewModel().genres.get(0));
        return j_2.a;
    }
}
