/*
 * Sets the Repository field of a TopPodcastUpdateWork worker for Dagger. injectMembers asks the
 * provider for a Repository on each call and writes it straight into the field through
 * injectRepository, so that field must stay visible within this package.
 */
package com.syrotix.minipod.data;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TopPodcastUpdateWork_MembersInjector implements MembersInjector<TopPodcastUpdateWork> {
  private final Provider<Repository> repositoryProvider;

  public TopPodcastUpdateWork_MembersInjector(Provider<Repository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<TopPodcastUpdateWork> create(
      Provider<Repository> repositoryProvider) {
    return new TopPodcastUpdateWork_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(TopPodcastUpdateWork instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(TopPodcastUpdateWork instance, Repository repository) {
    instance.repository = repository;
  }
}
