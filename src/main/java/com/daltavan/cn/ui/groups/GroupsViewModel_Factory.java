/*
 * Builds GroupsViewModel objects for Dagger from two providers, one for a GroupsRepository and one
 * for a VariableCache. Each get() call pulls one value from each provider and passes both to
 * newInstance, so every call returns a new view model.
 */
package com.daltavan.cn.ui.groups;

import com.daltavan.cn.db.VariableCache;
import com.daltavan.cn.repository.GroupsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupsViewModel_Factory implements Factory<GroupsViewModel> {
  private final Provider<GroupsRepository> groupsRepositoryProvider;

  private final Provider<VariableCache> variableCacheProvider;

  public GroupsViewModel_Factory(Provider<GroupsRepository> groupsRepositoryProvider,
      Provider<VariableCache> variableCacheProvider) {
    this.groupsRepositoryProvider = groupsRepositoryProvider;
    this.variableCacheProvider = variableCacheProvider;
  }

  @Override
  public GroupsViewModel get() {
    // The repository is requested before the cache, which matches the order of the GroupsViewModel
    // constructor parameters; any side effects in the providers happen in that order too.
    return newInstance(groupsRepositoryProvider.get(), variableCacheProvider.get());
  }

  public static GroupsViewModel_Factory create(
      Provider<GroupsRepository> groupsRepositoryProvider,
      Provider<VariableCache> variableCacheProvider) {
    return new GroupsViewModel_Factory(groupsRepositoryProvider, variableCacheProvider);
  }

  /**
   * Builds the view model directly from a repository and cache the caller already holds. The
   * arguments must stay in the same order as the constructor's parameters.
   */
  public static GroupsViewModel newInstance(GroupsRepository groupsRepository,
      VariableCache variableCache) {
    return new GroupsViewModel(groupsRepository, variableCache);
  }
}
