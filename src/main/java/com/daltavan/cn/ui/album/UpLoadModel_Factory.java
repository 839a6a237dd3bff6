/*
 * Builds UpLoadModel objects for Dagger. Each get() call asks the stored provider for an
 * AlbumsListRepository and passes it to newInstance, so every call returns a new model.
 */
package com.daltavan.cn.ui.album;

import com.daltavan.cn.repository.AlbumsListRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpLoadModel_Factory implements Factory<UpLoadModel> {
  private final Provider<AlbumsListRepository> uploadRepoProvider;

  public UpLoadModel_Factory(Provider<AlbumsListRepository> uploadRepoProvider) {
    this.uploadRepoProvider = uploadRepoProvider;
  }

  @Override
  public UpLoadModel get() {
    return newInstance(uploadRepoProvider.get());
  }

  public static UpLoadModel_Factory create(Provider<AlbumsListRepository> uploadRepoProvider) {
    return new UpLoadModel_Factory(uploadRepoProvider);
  }

  /**
   * Lets callers build the model directly from a repository they already hold, without going
   * through a provider.
   */
  public static UpLoadModel newInstance(AlbumsListRepository uploadRepo) {
    return new UpLoadModel(uploadRepo);
  }
}
