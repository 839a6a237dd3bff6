/*
 * Builds ShopModel instances for Dagger: the factory keeps a ShopRepository provider, and get()
 * passes a repository from it to newInstance, which calls the constructor.
 */
package com.daltavan.cn.vm;

import com.daltavan.cn.repository.ShopRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShopModel_Factory implements Factory<ShopModel> {
  private final Provider<ShopRepository> shopRepoProvider;

  public ShopModel_Factory(Provider<ShopRepository> shopRepoProvider) {
    this.shopRepoProvider = shopRepoProvider;
  }

  @Override
  public ShopModel get() {
    // The provider is queried per call, so every get() returns a new ShopModel.
    return newInstance(shopRepoProvider.get());
  }

  public static ShopModel_Factory create(Provider<ShopRepository> shopRepoProvider) {
    return new ShopModel_Factory(shopRepoProvider);
  }

  public static ShopModel newInstance(ShopRepository shopRepo) {
    return new ShopModel(shopRepo);
  }
}
