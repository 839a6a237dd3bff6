/*
 * Creates EditPasswordRepository objects whose only dependency is an AlbumService. The service is
 * fetched from its provider on each get call and passed to newInstance, so every call builds a
 * fresh repository.
 */
package com.daltavan.cn.repository;

import com.daltavan.cn.api.AlbumService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditPasswordRepository_Factory implements Factory<EditPasswordRepository> {
  private final Provider<AlbumService> albumServiceProvider;

  public EditPasswordRepository_Factory(Provider<AlbumService> albumServiceProvider) {
    this.albumServiceProvider = albumServiceProvider;
  }

  @Override
  public EditPasswordRepository get() {
    return newInstance(albumServiceProvider.get());
  }

  public static EditPasswordRepository_Factory create(
      Provider<AlbumService> albumServiceProvider) {
    return new EditPasswordRepository_Factory(albumServiceProvider);
  }

  public static EditPasswordRepository newInstance(AlbumService albumService) {
    // Usable directly when an AlbumService is already available, bypassing any provider.
    return new EditPasswordRepository(albumService);
  }
}
