package download;

import androidx.lifecycle.v_2;
import androidx.recyclerview.widget.z_2;

import com.syrotix.minipod.ui.download.DownloadFragment;

import d4.y_2;

import java.util.List;

/**
 * Routes a list update to one of the fragment's two adapters, chosen by listType.
 */
public final class DownloadObserver implements v_2 {
    public final int listType;
    public final DownloadFragment fragment;

    public DownloadObserver(DownloadFragment downloadFragment, int listType) {
        this.listType = listType;
        this.fragment = downloadFragment;
    }

    @Override
    public final void c(Object obj) {
        int listType = this.listType;
        DownloadFragment downloadFragment = this.fragment;
        List list = (List) obj;
        int defaultValue = DownloadFragment.DEFAULT_VALUE;
        y_2.i(downloadFragment, "this$0");
        // Any nonzero listType feeds the downloading list; only 0 feeds the downloaded list. A
        // null list is ignored in both cases.
        if (listType != 0) {
            if (list != null) {
                z_2 adapter = downloadFragment.downloadingAdapter;
                if (adapter != null) {
                    adapter.v(list);
                    return;
                } else {
                    // An update that arrives before the adapter is assigned ends in an exception
                    // instead of being dropped.
                    y_2.q("downloadingAdapter");
                    throw null;
                }
            }
        } else if (list != null) {
            z_2 adapter = downloadFragment.downloadedAdapter;
            if (adapter != null) {
                adapter.v(list);
            } else {
                y_2.q("downloadedAdapter");
                throw null;
            }
        }
    }
}
