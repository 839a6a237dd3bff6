/*
 * Creates RegisterRepository objects whose only dependency is an AlbumService. The service is
 * taken from its provider on every get call and handed to newInstance, so each call constructs a
 * new repository.
 */
package com.daltavan.cn.repository;

import com.daltavan.cn.api.AlbumService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterRepository_Factory implements Factory<RegisterRepository> {
  private final Provider<AlbumService> albumServiceProvider;

  public RegisterRepository_Factory(Provider<AlbumService> albumServiceProvider) {
    this.albumServiceProvider = albumServiceProvider;
  }

  @Override
  public RegisterRepository get() {
    return newInstance(albumServiceProvider.get());
  }

  public static RegisterRepository_Factory create(Provider<AlbumService> albumServiceProvider) {
    return new RegisterRepository_Factory(albumServiceProvider);
  }

  public static RegisterRepository newInstance(AlbumService albumService) {
    // Lets callers that already hold a service construct the repository without a provider.
    return new RegisterRepository(albumService);
  }
}
