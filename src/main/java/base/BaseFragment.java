/*
 * Injects each fragment before super.onAttach. injectorOf walks up from the parent fragment, then
 * the activity, then the application, and takes the first that implements HasAndroidInjector. The
 * walk starts at the parent, so a fragment never injects itself, and its dispatchingInjector
 * serves only its child fragments.
 */
package base;

import android.content.Context;

import androidx.fragment.app.Fragment;

import app.di.AndroidInjector;
import app.di.DispatchingInjector;
import app.di.HasAndroidInjector;

/**
 * A fragment injected on attach by the nearest injector above it: a parent fragment's, else the
 * activity's, else the application's.
 */
public abstract class BaseFragment extends Fragment implements HasAndroidInjector {

    public DispatchingInjector<Object> dispatchingInjector;

    @Override
    public void onAttach(Context context) {
        injectorOf(this).androidInjector().inject(this);
        super.onAttach(context);
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return dispatchingInjector;
    }

    public static HasAndroidInjector injectorOf(Fragment fragment) {
        for (Fragment parent = fragment.getParentFragment(); parent != null; parent = parent.getParentFragment()) {
            if (parent instanceof HasAndroidInjector) {
                return (HasAndroidInjector) parent;
            }
        }
        if (fragment.getActivity() instanceof HasAndroidInjector) {
            return (HasAndroidInjector) fragment.getActivity();
        }
        // When neither the activity nor the application implements HasAndroidInjector, this cast
        // throws ClassCastException.
        return (HasAndroidInjector) fragment.requireActivity().getApplication();
    }
}
