package app.search;

import android.text.Editable;
import android.text.TextWatcher;

import com.syrotix.minipod.ui.search.SearchFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Runs a search as the user types: every change that leaves the field's text not blank calls the
 * view model's search with the full current text. For example, typing "ab" searches "a" and then
 * "ab". Clearing the field or leaving only spaces triggers nothing, so the last results stay
 * shown. Only onTextChanged acts; the other two callbacks are empty.
 */
public final class SearchTextWatcher implements TextWatcher {

    public final SearchFragment fragment;

    public SearchTextWatcher(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence ch, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        boolean blank;
        String chStr = null;
        if (charSequence == null) {
            chStr = null;
        } else {
            chStr = charSequence.toString();
        }
        // Null and whitespace-only text are both treated as blank.
        if (chStr == null || StringsKt.isBlank(chStr)) {
            blank = true;
        } else {
            blank = false;
        }
        if (!blank) {
            SearchFragment searchFragment = fragment;
            SearchViewModel viewModel = searchFragment.getViewModel();
            String chStr1 = null;
            if (charSequence != null) {
                chStr1 = charSequence.toString();
            }
            // charSequence was non-null to get past the blank check, so this check passes.
            Intrinsics.checkNotNull(chStr1);
            viewModel.search(chStr1);

        }
    }
}
