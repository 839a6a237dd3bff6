/*
 * Builds SpaceRepository objects from an AlbumService and a VariableCache. get asks both providers
 * for values on every call and forwards them to newInstance, which constructs the repository, so
 * repeated calls do not share an instance. create gives wiring code a factory over the two
 * providers.
 */
package com.daltavan.cn.repository;

import com.daltavan.cn.api.AlbumService;
import com.daltavan.cn.db.VariableCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SpaceRepository_Factory implements Factory<SpaceRepository> {
  private final Provider<AlbumService> albumServiceProvider;

  private final Provider<VariableCache> variableCacheProvider;

  public SpaceRepository_Factory(Provider<AlbumService> albumServiceProvider,
      Provider<VariableCache> variableCacheProvider) {
    this.albumServiceProvider = albumServiceProvider;
    this.variableCacheProvider = variableCacheProvider;
  }

  @Override
  public SpaceRepository get() {
    return newInstance(albumServiceProvider.get(), variableCacheProvider.get());
  }

  public static SpaceRepository_Factory create(Provider<AlbumService> albumServiceProvider,
      Provider<VariableCache> variableCacheProvider) {
    return new SpaceRepository_Factory(albumServiceProvider, variableCacheProvider);
  }

  public static SpaceRepository newInstance(AlbumService albumService,
      VariableCache variableCache) {
    // Takes resolved values rather than providers and passes them to the constructor without
    // checking for null.
    return new SpaceRepository(albumService, variableCache);
  }
}
