/*
 * Supplies ShopDetailsModel instances to Dagger by pairing a stored ShopRepository provider with
 * the model's constructor; get() pulls a repository and hands it to newInstance.
 */
package com.daltavan.cn.vm;

import com.daltavan.cn.repository.ShopRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShopDetailsModel_Factory implements Factory<ShopDetailsModel> {
  private final Provider<ShopRepository> shopRepoProvider;

  public ShopDetailsModel_Factory(Provider<ShopRepository> shopRepoProvider) {
    this.shopRepoProvider = shopRepoProvider;
  }

  @Override
  public ShopDetailsModel get() {
    // The repository is fetched on every call, so each get() builds a new model.
    return newInstance(shopRepoProvider.get());
  }

  public static ShopDetailsModel_Factory create(Provider<ShopRepository> shopRepoProvider) {
    return new ShopDetailsModel_Factory(shopRepoProvider);
  }

  public static ShopDetailsModel newInstance(ShopRepository shopRepo) {
    return new ShopDetailsModel(shopRepo);
  }
}
