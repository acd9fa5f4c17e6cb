package app.observers;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dagger.Lazy;

/**
 * Hands the ViewModelProvider the one view model its lazy provider builds on first use.
 */
public final class ViewModelFactory<T> implements ViewModelProvider.Factory {
    private final Lazy<T> viewModel;

    public ViewModelFactory(Lazy<T> viewModel) {
        this.viewModel = viewModel;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <V extends ViewModel> V create(@NonNull Class<V> modelClass) {
        return (V) viewModel.get();
    }
}
