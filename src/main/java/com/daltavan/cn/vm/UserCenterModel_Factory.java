/*
 * Creates UserCenterModel instances for Dagger: the factory stores a UserRepository provider, and
 * get() fetches a repository from it and hands it to newInstance, which calls the constructor.
 */
package com.daltavan.cn.vm;

import com.daltavan.cn.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserCenterModel_Factory implements Factory<UserCenterModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  public UserCenterModel_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public UserCenterModel get() {
    // The provider is consulted on each call, so every get() builds a separate UserCenterModel.
    return newInstance(userRepositoryProvider.get());
  }

  public static UserCenterModel_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new UserCenterModel_Factory(userRepositoryProvider);
  }

  public static UserCenterModel newInstance(UserRepository userRepository) {
    return new UserCenterModel(userRepository);
  }
}
