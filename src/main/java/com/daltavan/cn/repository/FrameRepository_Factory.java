/*
 * Builds FrameRepository objects from an AlbumService and a VariableCache. On every get call both
 * providers are asked for a value and the results go to newInstance, which invokes the
 * constructor, so repeated calls return distinct repositories. create builds the factory from the
 * two providers.
 */
package com.daltavan.cn.repository;

import com.daltavan.cn.api.AlbumService;
import com.daltavan.cn.db.VariableCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FrameRepository_Factory implements Factory<FrameRepository> {
  private final Provider<AlbumService> albumServiceProvider;

  private final Provider<VariableCache> variableCacheProvider;

  public FrameRepository_Factory(Provider<AlbumService> albumServiceProvider,
      Provider<VariableCache> variableCacheProvider) {
    this.albumServiceProvider = albumServiceProvider;
    this.variableCacheProvider = variableCacheProvider;
  }

  @Override
  public FrameRepository get() {
    return newInstance(albumServiceProvider.get(), variableCacheProvider.get());
  }

  public static FrameRepository_Factory create(Provider<AlbumService> albumServiceProvider,
      Provider<VariableCache> variableCacheProvider) {
    return new FrameRepository_Factory(albumServiceProvider, variableCacheProvider);
  }

  public static FrameRepository newInstance(AlbumService albumService,
      VariableCache variableCache) {
    // Service comes first and cache second, matching the constructor's parameters. No null check
    // is applied.
    return new FrameRepository(albumService, variableCache);
  }
}
