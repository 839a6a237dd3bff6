/*
 * Builds AlbumsListRepository objects from an AlbumService and a VariableCache. get pulls both
 * from their providers on each call and hands them to newInstance, which runs the constructor, so
 * every call produces a new repository. create and newInstance are the static entry points for
 * wiring code.
 */
package com.daltavan.cn.repository;

import com.daltavan.cn.api.AlbumService;
import com.daltavan.cn.db.VariableCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AlbumsListRepository_Factory implements Factory<AlbumsListRepository> {
  private final Provider<AlbumService> albumServiceProvider;

  private final Provider<VariableCache> variableCacheProvider;

  public AlbumsListRepository_Factory(Provider<AlbumService> albumServiceProvider,
      Provider<VariableCache> variableCacheProvider) {
    this.albumServiceProvider = albumServiceProvider;
    this.variableCacheProvider = variableCacheProvider;
  }

  @Override
  public AlbumsListRepository get() {
    return newInstance(albumServiceProvider.get(), variableCacheProvider.get());
  }

  public static AlbumsListRepository_Factory create(Provider<AlbumService> albumServiceProvider,
      Provider<VariableCache> variableCacheProvider) {
    return new AlbumsListRepository_Factory(albumServiceProvider, variableCacheProvider);
  }

  public static AlbumsListRepository newInstance(AlbumService albumService,
      VariableCache variableCache) {
    // Unlike the module factories, this applies no null check before calling the constructor.
    return new AlbumsListRepository(albumService, variableCache);
  }
}
