package app.search;

import android.text.Editable;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.syrotix.minipod.ui.search.SearchFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Handles the keyboard's search action on the query field: text that is not blank is sent to the
 * fragment's view model as a search and the keyboard is hidden. Every search action returns true,
 * so it is consumed even when blank text skips the search. Any other action id returns false,
 * leaving it to default handling.
 */
public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final EditText editText;
    public final SearchFragment fragment;

    public SearchEditorActionListener(EditText editText, SearchFragment fragment) {
        this.editText = editText;
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        EditText editText = this.editText;
        SearchFragment fragment = this.fragment;

        boolean result = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            Editable editable = editText.getText();
            String query = null;
            String string = editable == null ? null : editable.toString();

            // Null or whitespace-only text marks the action handled without searching, e.g. "   "
            // does nothing.
            if (string == null || StringsKt.isBlank(string)) {
                result = true;
            }
            if (!result) {
                SearchViewModel viewModel = fragment.getViewModel();
                Editable editable2 = editText.getText();
                if (editable2 != null) {
                    query = editable2.toString();
                }

                // Throws NullPointerException if the field now yields null text.
                Intrinsics.checkNotNull(query);
                viewModel.search(query);
                fragment.hideKeyboard();
            }
            // Reached for every search action, blank or not.
            result = true;
        }

        return result;

    }
}
