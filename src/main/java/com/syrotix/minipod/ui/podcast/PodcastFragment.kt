/*
 * Shows a podcast's episode list, gets its data through PodcastViewModel, and carries out the
 * subscribe, unsubscribe, reverse-order and jump-to-last-played requests that come from the
 * header. onViewCreated starts a load only if the view model has no result yet, so a recreated
 * view reuses data that is already loaded, and then observes the result through
 * PodcastResultObserver. Clicks are passed to listener classes that hold the fragment, and
 * subscribe, unsubscribe, reverse-order and load work is launched in viewModelScope, so it
 * outlives the view. The podcast field starts null, and each header action that reads it does
 * nothing until it is set.
 */
package com.syrotix.minipod.ui.podcast

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.syrotix.minipod.R
import com.syrotix.minipod.data.model.Podcast
import com.syrotix.minipod.data.network.Result
import app.databinding.AppBarListBaseBinding
import app.observers.PodcastResultObserver
import app.player.PlayerController
import app.observers.ViewModelFactory
import app.podcast.jobs.EpisodeClickHandler
import app.podcast.jobs.LoadPodcastCoroutine
import app.podcast.jobs.PodcastHeaderListener
import app.podcast.jobs.PodcastAdapter
import app.podcast.jobs.PodcastBackPressCallback
import app.podcast.jobs.PodcastFragmentArgs
import app.podcast.jobs.PodcastMenuItemListener
import app.podcast.jobs.PodcastToolbarClickListener
import app.podcast.jobs.PodcastViewModel
import app.podcast.jobs.PodcastHeaderAdapter
import app.podcast.jobs.ReverseOrderCoroutine
import app.podcast.jobs.SubscribeCoroutine
import app.podcast.jobs.ToolbarVisibilityHandler
import app.podcast.jobs.UnsubscribeCoroutine
import base.BaseFragment
import toolbar.ToolbarMenuClickListener
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Lists one podcast's episodes under a header row, loaded from the feedUrl argument.
 */
class PodcastFragment(): BaseFragment(), PodcastHeaderListener {

    /**
     * The factory is read only when viewModel is first accessed, so factory must be injected
     * before onViewCreated touches it.
     */
    val viewModel: PodcastViewModel by viewModels { factory }
    lateinit var onBackPressedCallback: OnBackPressedCallback
    lateinit var adapter: PodcastAdapter
    lateinit var headerAdapter: PodcastHeaderAdapter
    @JvmField
    var podcast: Podcast? = null

    lateinit var binding: AppBarListBaseBinding
    var feedUrl: String? = null
    lateinit var playerListener: PlayerController

    @Inject lateinit var factory: ViewModelFactory<PodcastViewModel>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_podcast, container, false)
        // The callback is added without a lifecycle owner, so onDestroyView has to remove it by
        // hand, or it would keep catching back presses after the view is gone.
        onBackPressedCallback = PodcastBackPressCallback(this)
        requireActivity().onBackPressedDispatcher.addCallback(
            onBackPressedCallback
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The callback is disabled as well as removed, so it stops intercepting back presses at
        // once.
        onBackPressedCallback.isEnabled = false
        onBackPressedCallback.remove()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        feedUrl = arguments?.let { PodcastFragmentArgs.fromBundle(it).feedUrl }
        // A null feedUrl sends the user back up, and the let below then skips the load.
        if (feedUrl == null) findNavController().navigateUp()
        Timber.d("feedUrl: $feedUrl")

        feedUrl?.let { url ->
            if (viewModel.result.value == null) {
                viewModel.result.value = Result.Loading()
                viewModel.viewModelScope.launch(block = LoadPodcastCoroutine(viewModel, url))
            }
        }

        viewModel.result.observe(viewLifecycleOwner, PodcastResultObserver(this@PodcastFragment))

        // The click handler goes to the episode adapter, which also gets the player and a toolbar
        // visibility handler. The header adapter gets the fragment as its PodcastHeaderListener.
        with(EpisodeClickHandler(this)) {
            adapter = PodcastAdapter(playerListener, this, ToolbarVisibilityHandler(this@PodcastFragment), false)
            headerAdapter = PodcastHeaderAdapter(this@PodcastFragment, false)
        }

        with (binding.recyclerView) {
            // Header rows come before episode rows. The qualifier is needed because inside this
            // block the bare name means the RecyclerView's own adapter.
            adapter = ConcatAdapter(headerAdapter, this@PodcastFragment.adapter)
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        }

        // The index selects which toolbar the shared click listener handles
        with(binding) {
            selectionToolbar.setOnMenuItemClickListener(ToolbarMenuClickListener(this@PodcastFragment))
            selectionToolbar.setNavigationIcon(R.drawable.ic_baseline_arrow_back_24)

            selectionToolbar.setNavigationOnClickListener(PodcastToolbarClickListener(this@PodcastFragment,
                0
            ))
            podcastToolbar.setNavigationIcon(R.drawable.ic_baseline_arrow_back_24)

            podcastToolbar.setNavigationOnClickListener(PodcastToolbarClickListener(
                this@PodcastFragment, 1))

            // The orange tint goes onto a mutated copy of the navigation icon, so other users of
            // that drawable keep their color. getItem(0) throws if the toolbar menu is empty, so
            // the layout must supply at least one item.
            val color = podcastToolbar.resources.getColor(R.color.orange)

            podcastToolbar.navigationIcon?.mutate()?.setTint(color)
            podcastToolbar.menu.getItem(0).setOnMenuItemClickListener(PodcastMenuItemListener(this@PodcastFragment))
            podcastToolbar.menu.getItem(0).icon?.setTint(color)
        }
    }

    override fun goToLastPlayed() {
        // getPosition is a suspend call, so the lookup runs in lifecycleScope before the list
        // scrolls to the row of the last played guid in the podcast's current order.
        lifecycleScope.launch {
            podcast?.let { podcast ->
                podcast.lastPlayedGuid?.let { guid ->
                    val position = viewModel.repository.getPosition(guid, podcast.feedUrl, podcast.order)
                    binding.recyclerView.scrollToPosition(position)
                }
            }
        }
    }

    override fun subscribe() {
        // viewModelScope keeps the subscribe work running even if the view is destroyed partway
        // through.
        podcast?.let { viewModel.viewModelScope.launch(block = SubscribeCoroutine(viewModel, it)) }
    }

    override fun unsubscribe() {
        podcast?.let { viewModel.viewModelScope.launch(block = UnsubscribeCoroutine(viewModel, it)) }
    }

    override fun reverseOrder() {
        // Clearing podcast first makes the header actions do nothing until it is set again. The
        // reversal works from the last result instead, and only a Success result is reversed, so
        // nothing happens while loading or after an error.
        podcast = null
        val apiResult = viewModel.result.value
        if (apiResult is Result.Success<*>) {
            // The cast assumes the Success carries a Podcast; any other data throws a
            // ClassCastException.
            val podcast = apiResult.data as Podcast
            viewModel.viewModelScope.launch(block = ReverseOrderCoroutine(podcast, viewModel))
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attach fails with a RuntimeException unless the host activity implements
        // PlayerController, which the episode adapter is given in onViewCreated.
        if (context is PlayerController) {
            playerListener = context
        } else {
            throw RuntimeException("The parent activity must implement PlayerController")
        }
    }
}
