/*
 * Shows one episode in a bottom sheet dialog with close, play, download and share actions.
 * onAttach takes the host activity as the PlayerController and fills the injected factory, which
 * onCreateView then uses to build the view model, so attach must run first. onViewCreated reads
 * the episode guid from the arguments and, once the fragment is started, hands the fragment and
 * guid to UiEpisodeObserver. The episode field starts null and is not assigned in this class, and
 * startDownload does nothing while it, its mediaUrl or its guid is null.
 */
package com.syrotix.minipod.ui.episode

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieDrawable
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.syrotix.minipod.MyApp
import base.BaseFragment
import com.syrotix.minipod.R
import com.syrotix.minipod.data.model.UiEpisode
import app.databinding.EpisodeSheetBaseBinding
import app.episode.BottomSheetShowListener
import app.episode.DownloadAnimationListener
import app.episode.EpisodeFragment2Args
import app.episode.EpisodeOptionsClickListener
import app.episode.EpisodeViewModel
import app.episode.NullableBooleanCallback
import app.episode.UiEpisodeObserver
import app.player.PlayerController
import app.observers.ViewModelFactory
import timber.log.Timber
import javax.inject.Inject

class EpisodeFragment2: BottomSheetDialogFragment() {

    /**
     * Set in onCreateView, so reading it earlier throws an uninitialized-property error.
     */
    lateinit var viewModel: EpisodeViewModel
    @Inject
    lateinit var vmFactory: ViewModelFactory<EpisodeViewModel>

    lateinit var binding: EpisodeSheetBaseBinding
    lateinit var playerListener: PlayerController
    @JvmField
    var episode: UiEpisode? = null

    lateinit var bottomSheetBehavior: BottomSheetBehavior<*>
    var observingDownload = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The fragment's theme styles the dialog, and the show listener receives the fragment
        // itself rather than only the dialog.
        return BottomSheetDialog(requireContext(), theme).apply {
            setOnShowListener(BottomSheetShowListener(this@EpisodeFragment2))
        }
    }

    fun startDownload() {
        val mediaUrl = episode?.mediaUrl
        val guid = episode?.guid
        // Both values are read once into locals, so the null checks still hold even if episode is
        // replaced between the reads.
        if (mediaUrl != null && guid != null) {
            // The animation starts only when the download helper reports true; a false result
            // leaves the view still.
            val startCallback = { success: Boolean? -> if (success!!) playAnimation() }
            viewModel.downloadHelper.beginDownload(mediaUrl, guid, NullableBooleanCallback(startCallback))
        }
    }

    fun playAnimation() {
        with(binding.downloadAnimation) {
            val listener = DownloadAnimationListener(this@EpisodeFragment2, this)
            // INFINITE makes the Lottie animation loop until it is stopped, and the listener gets
            // both the fragment and the view on every frame update.
            repeatCount = LottieDrawable.INFINITE
            addAnimatorUpdateListener(listener)
            playAnimation()
        }
    }

    /**
     * Called after the player was handed this episode: the sheet closes.
     */
    fun onEpisodePlayed() {
        dismiss()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Failing at attach time means every later use of playerListener can count on it being
        // set.
        if (context is PlayerController) {
            playerListener = context
        } else {
            throw RuntimeException("The activity must implement PlayerController")
        }

        // Fills the injected fields from the nearest injector, the host activity's
        BaseFragment.injectorOf(this).androidInjector().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // This needs vmFactory, which the injection in onAttach has already filled.
        viewModel = vmFactory.create(EpisodeViewModel::class.java)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_episode,
            container, false)

        // The index selects the action of the shared click listener
        with(binding) {
            closeButton.setOnClickListener(EpisodeOptionsClickListener(this@EpisodeFragment2, 0))
            playButton.setOnClickListener(EpisodeOptionsClickListener(this@EpisodeFragment2, 1))
            downloadAnimation.setOnClickListener(EpisodeOptionsClickListener(this@EpisodeFragment2,
                2
            ))
            shareButton.setOnClickListener(EpisodeOptionsClickListener(this@EpisodeFragment2, 3))
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Missing arguments give a null guid, and then no observer is started.
        val guid = arguments?.let { EpisodeFragment2Args.fromBundle(it).guid }
        // launchWhenStarted suspends the observer while the fragment is below STARTED and cancels
        // it when the lifecycle is destroyed.
        guid?.let { lifecycleScope.launchWhenStarted { UiEpisodeObserver(this@EpisodeFragment2, it).observeUiEpisode() } }

        Timber.d("onViewCreated")
    }
}
