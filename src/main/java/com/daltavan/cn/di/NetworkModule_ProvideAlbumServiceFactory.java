/*
 * Supplies an AlbumService by calling NetworkModule.provideAlbumService, which takes no inputs, so
 * this factory holds only the module.
 */
package com.daltavan.cn.di;

import com.daltavan.cn.api.AlbumService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideAlbumServiceFactory implements Factory<AlbumService> {
  private final NetworkModule module;

  public NetworkModule_ProvideAlbumServiceFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public AlbumService get() {
    return provideAlbumService(module);
  }

  public static NetworkModule_ProvideAlbumServiceFactory create(NetworkModule module) {
    return new NetworkModule_ProvideAlbumServiceFactory(module);
  }

  public static AlbumService provideAlbumService(NetworkModule instance) {
    // A null service from the module is rejected with an exception rather than returned to
    // dependents.
    return Preconditions.checkNotNullFromProvides(instance.provideAlbumService());
  }
}
