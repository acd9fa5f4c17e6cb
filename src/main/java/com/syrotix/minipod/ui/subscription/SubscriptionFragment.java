/*
 * Shows one podcast chosen from a top list: a header row built from the passed
 * TopPodcastParcelized above a list of episodes, joined in one ConcatAdapter. onViewCreated reads
 * the navigation argument, starts a fetch by id on the IO dispatcher in the view model's scope,
 * styles the toolbar, builds both adapters, then observes the view model's podcast and its error
 * events. The header's subscribe and unsubscribe act on the podcast field and do nothing while it
 * is null. The view model is a ViewModelLazy built in the constructor over this fragment's store
 * and the injected factory.
 */
package com.syrotix.minipod.ui.subscription;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseFragment;

import com.syrotix.minipod.R;
import com.syrotix.minipod.data.model.Order;
import com.syrotix.minipod.data.model.Podcast;
import com.syrotix.minipod.data.model.TopPodcastParcelized;

import app.player.PlayerController;
import app.observers.ViewModelFactory;

import app.databinding.SubscriptionBaseBinding;

import kotlin.jvm.functions.Function0;

import java.util.ArrayList;

import javax.inject.Inject;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.Lazy;

import app.observers.SubscriptionPodcastObserver;
import app.observers.ToolbarNavListener;

import app.podcast.jobs.PodcastHeaderListener;
import app.podcast.jobs.PodcastAdapter;
import app.podcast.jobs.PodcastHeaderAdapter;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.subscription.EpisodeNavigationAction;
import app.subscription.ErrorEventCollector;
import app.subscription.IgnoreBooleanAction;
import app.subscription.PodcastFetcher;
import app.subscription.SubscribeAction;
import app.subscription.SubscriptionFragmentArgs;
import app.subscription.SubscriptionViewModel;
import app.subscription.UnsubscribeAction;

public final class SubscriptionFragment extends BaseFragment {

    @Inject
    public ViewModelFactory<SubscriptionViewModel> factory;
    /**
     * Built with ViewModelLazy directly, unlike the home and settings screens, so no default
     * creation extras are passed.
     */
    private final Lazy viewModel;


    public SubscriptionBaseBinding binding;
    public TopPodcastParcelized topPodcast;
    public PodcastAdapter listAdapter;
    public PodcastHeaderAdapter headerAdapter;
    /**
     * Read by the header listener's subscribe and unsubscribe; nothing in this class assigns it.
     */
    public Podcast podcast;



    @Override
    public View onCreateView(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState
    ) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_subscription
            , container, false);
        return binding.getRoot();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // With no arguments the field keeps whatever value it already had.
        if (arguments != null) {
            topPodcast = SubscriptionFragmentArgs.fromBundle(arguments).getTopPodcast();
        }
        SubscriptionViewModel subscriptionViewModel = getViewModel();
        String id = topPodcast.getId();
        // The fetch runs on the IO dispatcher in the view model's scope, so it is not cancelled
        // with the view; each onViewCreated starts a new one.
        BuildersKt.launch(ViewModelKt.getViewModelScope(subscriptionViewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                new PodcastFetcher(subscriptionViewModel, id));

        Toolbar toolbar = binding.toolbar;
        // The same orange tints the navigation icon and the title text.
        int tintColor = toolbar.getResources().getColor(R.color.orange);
        Drawable navigationIcon = toolbar.getNavigationIcon();
        if (navigationIcon != null) {
            // mutate gives this toolbar its own drawable state, so the tint does not spread to
            // other users of the same icon resource.
            Drawable mutatedIcon = navigationIcon.mutate();
            if (mutatedIcon != null) {
                mutatedIcon.setTint(tintColor);
            }
        }
        toolbar.setNavigationOnClickListener(new ToolbarNavListener(toolbar, 1));
        toolbar.setTitle("Subscription");
        toolbar.setTitleTextColor(tintColor);

        // The fields the top podcast does not give keep the defaults of Podcast's Kotlin constructor
        Podcast podcast = new Podcast("", topPodcast.getName(), topPodcast.getSummary(),
                topPodcast.getImageUrl(), null, new ArrayList<>(), null, topPodcast.getArtist(), false, Order.DESC,
                null);

        // The header gets the local podcast above, which shadows the field, so building it leaves
        // the field null; listener is a field initializer and is set before onViewCreated runs.
        headerAdapter = new PodcastHeaderAdapter(listener, true);
        headerAdapter.submitList(CollectionsKt.listOf(podcast));

        // The host activity must implement PlayerController or this cast throws.
        listAdapter = new PodcastAdapter((PlayerController) requireActivity()
            , new EpisodeNavigationAction(this), IgnoreBooleanAction.INSTANCE, true);




        RecyclerView recyclerView = binding.recyclerView;
        // The header's single row comes first, then the episode rows, in one scrolling list.
        recyclerView.setAdapter(new ConcatAdapter(headerAdapter, listAdapter));
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));



        // Observed with the view's lifecycle, so the observer is removed when the view is
        // destroyed and each new view adds its own.
        getViewModel().podcast.observe(getViewLifecycleOwner(), new SubscriptionPodcastObserver(this));
        // launchWhenStarted suspends the collector whenever the fragment drops below STARTED and
        // resumes it when it is started again.
        LifecycleOwnerKt.getLifecycleScope(this).launchWhenStarted(new ErrorEventCollector(this));

    }
    /**
     * Header callbacks. Order and last-played clicks are deliberately ignored.
     */
    public final PodcastHeaderListener listener = new PodcastHeaderListener() {
        @Override
        public void unsubscribe() {
            // Copied to a local so the null check and the launched action see the same value.
            Podcast podcast = SubscriptionFragment.this.podcast;
            if (podcast != null) {
                SubscriptionViewModel subscriptionViewModel = getViewModel();
                // EmptyCoroutineContext adds nothing, so the action runs on the view model scope's
                // own dispatcher.
                BuildersKt.launch(ViewModelKt.getViewModelScope(subscriptionViewModel), EmptyCoroutineContext.INSTANCE,
                        CoroutineStart.DEFAULT, new UnsubscribeAction(subscriptionViewModel, podcast));
            }
        }

        @Override
        public void subscribe() {
            Podcast podcast = SubscriptionFragment.this.podcast;
            if (podcast != null) {
                // Same pattern as unsubscribe: nothing is launched while the field is null.
                SubscriptionViewModel subscriptionViewModel = getViewModel();
                BuildersKt.launch(ViewModelKt.getViewModelScope(subscriptionViewModel), EmptyCoroutineContext.INSTANCE,
                        CoroutineStart.DEFAULT, new SubscribeAction(subscriptionViewModel, podcast));
            }
        }

        @Override
        public void reverseOrder() {

        }

        @Override
        public void goToLastPlayed() {

        }
    };

    public SubscriptionFragment() {
        // Supplies the injected factory to the view-model lazy
        final class FactoryProducer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return SubscriptionFragment.this.factory;
            }

            public FactoryProducer() {
                super(0);
            }
        }
        FactoryProducer factoryProducer = new FactoryProducer();
        FragmentProvider fragmentProvider = new FragmentProvider(this);
        // Built in the constructor; the factory is read only when getViewModel first resolves the
        // lazy.
        viewModel = new ViewModelLazy(
                Reflection.getOrCreateKotlinClass(SubscriptionViewModel.class),
                new ViewModelStoreProvider(fragmentProvider), factoryProducer);
    }

    /**
     * The first call creates the view model; later calls return the same instance from this
     * fragment's store.
     */
    public final SubscriptionViewModel getViewModel() {
        return (SubscriptionViewModel) viewModel.getValue();
    }

}
