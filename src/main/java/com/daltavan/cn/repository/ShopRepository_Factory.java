/*
 * Builds ShopRepository objects from an AlbumService and a VariableCache. Each get call resolves
 * both providers and passes the values to newInstance, which invokes the constructor, so every
 * call produces a distinct repository. create ties a new factory to the two providers.
 */
package com.daltavan.cn.repository;

import com.daltavan.cn.api.AlbumService;
import com.daltavan.cn.db.VariableCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShopRepository_Factory implements Factory<ShopRepository> {
  private final Provider<AlbumService> albumServiceProvider;

  private final Provider<VariableCache> variableCacheProvider;

  public ShopRepository_Factory(Provider<AlbumService> albumServiceProvider,
      Provider<VariableCache> variableCacheProvider) {
    this.albumServiceProvider = albumServiceProvider;
    this.variableCacheProvider = variableCacheProvider;
  }

  @Override
  public ShopRepository get() {
    return newInstance(albumServiceProvider.get(), variableCacheProvider.get());
  }

  public static ShopRepository_Factory create(Provider<AlbumService> albumServiceProvider,
      Provider<VariableCache> variableCacheProvider) {
    return new ShopRepository_Factory(albumServiceProvider, variableCacheProvider);
  }

  public static ShopRepository newInstance(AlbumService albumService, VariableCache variableCache) {
    // Service first, cache second, as the constructor expects. No null check is applied.
    return new ShopRepository(albumService, variableCache);
  }
}
