/*
 * Creates UserRepository objects from an AlbumService, a UserInfoDao and a VariableCache. Each get
 * call asks the three providers for values in that order and passes them to newInstance, which
 * calls the constructor, so each call returns a new repository. create builds the factory from the
 * providers, and newInstance serves callers that already hold all three dependencies.
 */
package com.daltavan.cn.repository;

import com.daltavan.cn.api.AlbumService;
import com.daltavan.cn.db.UserInfoDao;
import com.daltavan.cn.db.VariableCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserRepository_Factory implements Factory<UserRepository> {
  private final Provider<AlbumService> albumServiceProvider;

  private final Provider<UserInfoDao> userInfoDaoProvider;

  private final Provider<VariableCache> variableCacheProvider;

  public UserRepository_Factory(Provider<AlbumService> albumServiceProvider,
      Provider<UserInfoDao> userInfoDaoProvider, Provider<VariableCache> variableCacheProvider) {
    this.albumServiceProvider = albumServiceProvider;
    this.userInfoDaoProvider = userInfoDaoProvider;
    this.variableCacheProvider = variableCacheProvider;
  }

  @Override
  public UserRepository get() {
    // The resolution order of service, user info DAO, then cache is also the constructor's
    // parameter order.
    return newInstance(albumServiceProvider.get(), userInfoDaoProvider.get(), variableCacheProvider.get());
  }

  public static UserRepository_Factory create(Provider<AlbumService> albumServiceProvider,
      Provider<UserInfoDao> userInfoDaoProvider, Provider<VariableCache> variableCacheProvider) {
    return new UserRepository_Factory(albumServiceProvider, userInfoDaoProvider, variableCacheProvider);
  }

  public static UserRepository newInstance(AlbumService albumService, UserInfoDao userInfoDao,
      VariableCache variableCache) {
    // No null check is made here, so whatever values are passed in reach the constructor
    // unchanged.
    return new UserRepository(albumService, userInfoDao, variableCache);
  }
}
