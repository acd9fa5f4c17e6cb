/*
 * Starts the app's logging and schedules its background refresh work when the process is created.
 * WorkManager is set up on demand through the Configuration.Provider hook. onCreate then turns on
 * coroutine debug mode and plants a Timber debug tree. It runs a prune of old work records on
 * WorkManager's task thread and enqueues two periodic jobs that wait for a network connection:
 * PeriodicUpdate every 6 hours and TopPodcastUpdateWork every 168 hours.
 */
package com.syrotix.minipod;

import androidx.annotation.NonNull;
import androidx.work.Configuration;
import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.syrotix.minipod.data.PeriodicUpdate;
import com.syrotix.minipod.data.TopPodcastUpdateWork;

import androidx.work.impl.utils.PruneWorkRunnable;

import app.di.InjectingApplication;

import injection.AppComponent;

import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class MyApp extends InjectingApplication implements Configuration.Provider {

    public AppComponent appComponent;

    /**
     * WorkManager is initialised on first use with its default configuration.
     */
    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }

    @Override
    public void onCreate() {

        super.onCreate();

        // Set before coroutines are first used, because the coroutines library reads this system
        // property when it loads, so a later change has no effect.
        System.setProperty("kotlinx.coroutines.debug", "on");

        Timber.plant(new Timber.DebugTree());


        // Work held back by this constraint stays pending until the device reports a connected
        // network.
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        PeriodicWorkRequest periodicWorkRequest =
                new PeriodicWorkRequest.Builder(PeriodicUpdate.class, 6, TimeUnit.HOURS)
                        .setConstraints(constraints)
                        .build();

        // Runs a WorkManager task on its background executor before the periodic work is enqueued
        WorkManagerImpl workManager = WorkManagerImpl.getInstance(this);
        workManager.getWorkTaskExecutor().executeOnTaskThread(new PruneWorkRunnable(workManager));

        WorkManager.getInstance(this)
                .enqueue(periodicWorkRequest);

        Constraints constraintsTopUpdate = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        // 168 hours is 7 days, so the top-podcast list refreshes weekly while the episode update
        // above runs four times a day.
        PeriodicWorkRequest periodicWorkRequestTopUpdate =
                new PeriodicWorkRequest.Builder(TopPodcastUpdateWork.class, 168, TimeUnit.HOURS)
                        .setConstraints(constraintsTopUpdate)
                        .build();

        WorkManager.getInstance(this)
                .enqueue(periodicWorkRequestTopUpdate);

    }

}
