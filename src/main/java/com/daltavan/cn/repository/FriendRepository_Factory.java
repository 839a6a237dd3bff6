/*
 * Builds FriendRepository objects from an AlbumService and a VariableCache. Each get call resolves
 * both providers and forwards the values to newInstance, which calls the constructor, so no
 * repository is reused between calls. create wraps the two providers into a new factory for wiring
 * code.
 */
package com.daltavan.cn.repository;

import com.daltavan.cn.api.AlbumService;
import com.daltavan.cn.db.VariableCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FriendRepository_Factory implements Factory<FriendRepository> {
  private final Provider<AlbumService> albumServiceProvider;

  private final Provider<VariableCache> variableCacheProvider;

  public FriendRepository_Factory(Provider<AlbumService> albumServiceProvider,
      Provider<VariableCache> variableCacheProvider) {
    this.albumServiceProvider = albumServiceProvider;
    this.variableCacheProvider = variableCacheProvider;
  }

  @Override
  public FriendRepository get() {
    return newInstance(albumServiceProvider.get(), variableCacheProvider.get());
  }

  public static FriendRepository_Factory create(Provider<AlbumService> albumServiceProvider,
      Provider<VariableCache> variableCacheProvider) {
    return new FriendRepository_Factory(albumServiceProvider, variableCacheProvider);
  }

  public static FriendRepository newInstance(AlbumService albumService,
      VariableCache variableCache) {
    // Takes values directly rather than providers, and passes them to the constructor without
    // checking for null.
    return new FriendRepository(albumService, variableCache);
  }
}
