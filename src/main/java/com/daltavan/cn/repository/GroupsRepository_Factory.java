/*
 * Builds GroupsRepository objects from an AlbumService and a VariableCache. get fetches both from
 * their providers each time and passes them to newInstance, which constructs the repository, so
 * every call gives a new object. create supplies wiring code with a factory bound to the two
 * providers.
 */
package com.daltavan.cn.repository;

import com.daltavan.cn.api.AlbumService;
import com.daltavan.cn.db.VariableCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupsRepository_Factory implements Factory<GroupsRepository> {
  private final Provider<AlbumService> albumServiceProvider;

  private final Provider<VariableCache> variableCacheProvider;

  public GroupsRepository_Factory(Provider<AlbumService> albumServiceProvider,
      Provider<VariableCache> variableCacheProvider) {
    this.albumServiceProvider = albumServiceProvider;
    this.variableCacheProvider = variableCacheProvider;
  }

  @Override
  public GroupsRepository get() {
    return newInstance(albumServiceProvider.get(), variableCacheProvider.get());
  }

  public static GroupsRepository_Factory create(Provider<AlbumService> albumServiceProvider,
      Provider<VariableCache> variableCacheProvider) {
    return new GroupsRepository_Factory(albumServiceProvider, variableCacheProvider);
  }

  public static GroupsRepository newInstance(AlbumService albumService,
      VariableCache variableCache) {
    // Service precedes cache here, mirroring the constructor. Values pass through without a null
    // check.
    return new GroupsRepository(albumService, variableCache);
  }
}
