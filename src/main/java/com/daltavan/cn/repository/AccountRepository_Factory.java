/*
 * Builds AccountRepository instances from four dependencies: an AlbumService, an AccountDao, a
 * UserInfoDao and a VariableCache. The factory keeps a Provider for each and resolves all four on
 * every get call. It then passes them to newInstance, which calls the constructor, so each get
 * yields a separate repository object. create is the static entry for wiring code that has
 * providers, and newInstance is for code that already holds the dependencies.
 */
package com.daltavan.cn.repository;

import com.daltavan.cn.api.AlbumService;
import com.daltavan.cn.db.AccountDao;
import com.daltavan.cn.db.UserInfoDao;
import com.daltavan.cn.db.VariableCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountRepository_Factory implements Factory<AccountRepository> {
  private final Provider<AlbumService> albumServiceProvider;

  private final Provider<AccountDao> accountDaoProvider;

  private final Provider<UserInfoDao> userInfoDaoProvider;

  private final Provider<VariableCache> variableCacheProvider;

  public AccountRepository_Factory(Provider<AlbumService> albumServiceProvider,
      Provider<AccountDao> accountDaoProvider, Provider<UserInfoDao> userInfoDaoProvider,
      Provider<VariableCache> variableCacheProvider) {
    this.albumServiceProvider = albumServiceProvider;
    this.accountDaoProvider = accountDaoProvider;
    this.userInfoDaoProvider = userInfoDaoProvider;
    this.variableCacheProvider = variableCacheProvider;
  }

  @Override
  public AccountRepository get() {
    // The providers are queried in the order service, account DAO, user info DAO, cache, which is
    // also the constructor's parameter order.
    return newInstance(albumServiceProvider.get(), accountDaoProvider.get(), userInfoDaoProvider.get(), variableCacheProvider.get());
  }

  public static AccountRepository_Factory create(Provider<AlbumService> albumServiceProvider,
      Provider<AccountDao> accountDaoProvider, Provider<UserInfoDao> userInfoDaoProvider,
      Provider<VariableCache> variableCacheProvider) {
    return new AccountRepository_Factory(albumServiceProvider, accountDaoProvider, userInfoDaoProvider, variableCacheProvider);
  }

  public static AccountRepository newInstance(AlbumService albumService, AccountDao accountDao,
      UserInfoDao userInfoDao, VariableCache variableCache) {
    // No null checks happen here, so the constructor receives whatever values were passed in.
    return new AccountRepository(albumService, accountDao, userInfoDao, variableCache);
  }
}
