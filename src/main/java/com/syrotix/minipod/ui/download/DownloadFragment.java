package com.syrotix.minipod.ui.download;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.syrotix.minipod.R;
import com.syrotix.minipod.data.model.UiEpisode;

import app.databinding.DownloadBinding;
import app.observers.NavClickListener;
import app.observers.ViewModelFactory;
import app.ui.pod.DialogClickListener;
import app.ui.pod.DialogDismissListener;

import base.BaseFragment;

import download.CancelDownloadFunction;
import download.DownloadListener;
import download.DownloadViewModel;
import download.DownloadObserver;
import download.DownloadedAdapter;
import download.DownloadingAdapter;

/**
 * Downloads screen: running downloads first, then finished ones, in one list. A running row's
 * close icon cancels it; a finished row opens the episode sheet, and its cover asks to delete the
 * file.
 */
public final class DownloadFragment extends BaseFragment implements DownloadListener {

    public static final int DEFAULT_VALUE = 0;

    public ViewModelFactory<DownloadViewModel> viewModelFactory;

    public DownloadBinding binding;

    public DownloadingAdapter downloadingAdapter;

    public DownloadedAdapter downloadedAdapter;

    /**
     * The view model lives in this fragment's store, built by the injected factory on first use.
     */
    public DownloadViewModel getViewModel() {
        return new ViewModelProvider(this, viewModelFactory).get(DownloadViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_download, container, false);

        binding.toolbar.setNavigationOnClickListener(new NavClickListener(this));

        downloadingAdapter = new DownloadingAdapter(new CancelDownloadFunction(this));
        downloadedAdapter = new DownloadedAdapter(this);
        // The adapters must exist before the observers below deliver the first lists.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerView.setAdapter(new ConcatAdapter(downloadingAdapter, downloadedAdapter));

        DownloadViewModel viewModel = getViewModel();
        viewModel.downloaded.observe(getViewLifecycleOwner(), new DownloadObserver(this, 0));
        viewModel.downloading.observe(getViewLifecycleOwner(), new DownloadObserver(this, 1));

        return binding.getRoot();
    }

    @Override
    public void onCancelClick(UiEpisode uiEpisode) {
        new MaterialAlertDialogBuilder(requireContext())
                .setTitle("Delete File")
                .setMessage("Do you want to delete the downloaded file?")
                .setPositiveButton("Yes", new DialogClickListener(this, uiEpisode))
                .setNegativeButton("No", DialogDismissListener.INSTANCE)
                .show();
    }

    /**
     * Opens the episode sheet for the row's episode.
     */
    @Override
    public void onEpisodeClick(UiEpisode uiEpisode) {
        Bundle bundle = new Bundle();
        bundle.putString("guid", uiEpisode.getGuid());
        NavHostFragment.findNavController(this).navigate(R.id.episodeFragment2, bundle);
    }
}
