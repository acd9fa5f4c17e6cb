/*
 * Creates SharedPreferenceHelper objects for Dagger from the Application supplied by its provider.
 * Each get call reads the provider and constructs a new helper through newInstance, while create
 * and the constructor only store the provider.
 */
package com.syrotix.minipod.data;

import android.app.Application;

import javax.inject.Provider;

public final class SharedPreferenceHelper_Factory implements Provider<SharedPreferenceHelper> {
  private final Provider<Application> applicationProvider;

  public SharedPreferenceHelper_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPreferenceHelper get() {
    return newInstance(applicationProvider.get());
  }

  public static SharedPreferenceHelper_Factory create(
      Provider<Application> applicationProvider) {
    return new SharedPreferenceHelper_Factory(applicationProvider);
  }

  public static SharedPreferenceHelper newInstance(Application application) {
    return new SharedPreferenceHelper(application);
  }
}
