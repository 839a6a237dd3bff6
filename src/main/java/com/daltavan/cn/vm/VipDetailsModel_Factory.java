/*
 * Builds VipDetailsModel instances for Dagger from two stored providers: get() pulls a
 * UserRepository and a SpaceRepository, then newInstance passes them to the constructor in that
 * order.
 */
package com.daltavan.cn.vm;

import com.daltavan.cn.repository.SpaceRepository;
import com.daltavan.cn.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VipDetailsModel_Factory implements Factory<VipDetailsModel> {
  private final Provider<UserRepository> userRepoProvider;

  private final Provider<SpaceRepository> spaceRepoProvider;

  public VipDetailsModel_Factory(Provider<UserRepository> userRepoProvider,
      Provider<SpaceRepository> spaceRepoProvider) {
    this.userRepoProvider = userRepoProvider;
    this.spaceRepoProvider = spaceRepoProvider;
  }

  @Override
  public VipDetailsModel get() {
    // Both providers are queried on each call, so every get() builds a new model; the user
    // repository is fetched before the space repository.
    return newInstance(userRepoProvider.get(), spaceRepoProvider.get());
  }

  public static VipDetailsModel_Factory create(Provider<UserRepository> userRepoProvider,
      Provider<SpaceRepository> spaceRepoProvider) {
    return new VipDetailsModel_Factory(userRepoProvider, spaceRepoProvider);
  }

  /**
   * The argument order matches the constructor's (user repository, then space repository); the two
   * types differ, so a swap would fail to compile.
   */
  public static VipDetailsModel newInstance(UserRepository userRepo, SpaceRepository spaceRepo) {
    return new VipDetailsModel(userRepo, spaceRepo);
  }
}
