/*
 * Routes an observed episode list to one of the fragment's two adapters. A listType of 0 goes to
 * downloadedAdapter; any other value goes to downloadingAdapter. A null list is ignored. If the
 * chosen adapter field is still null when a list arrives, an uninitialized-property exception is
 * thrown, so the fragment must create both adapters before its observers can fire.
 */
package download;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ListAdapter;

import com.syrotix.minipod.ui.download.DownloadFragment;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class DownloadObserver implements Observer {
    public final int listType;
    public final DownloadFragment fragment;

    public DownloadObserver(DownloadFragment downloadFragment, int listType) {
        this.listType = listType;
        this.fragment = downloadFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int listType = this.listType;
        DownloadFragment downloadFragment = this.fragment;
        List list = (List) obj;
        Intrinsics.checkNotNullParameter(downloadFragment, "this$0");
        // Every nonzero listType counts as the downloading list, not only 1.
        if (listType != 0) {
            if (list != null) {
                ListAdapter adapter = downloadFragment.downloadingAdapter;
                if (adapter != null) {
                    adapter.submitList(list);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("downloadingAdapter");
                    // throwUninitializedPropertyAccessException always throws, so this statement
                    // is never reached.
                    throw null;
                }
            }
        } else if (list != null) {
            ListAdapter adapter = downloadFragment.downloadedAdapter;
            if (adapter != null) {
                adapter.submitList(list);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("downloadedAdapter");
                throw null;
            }
        }
    }
}
