/*
 * Creates LoginRepository objects from an AlbumService, an AccountDao and a VariableCache. Each
 * get call asks all three providers for a value, in that order, and passes them to newInstance,
 * which invokes the constructor, so repeated calls give distinct repositories. The field
 * variableProvider holds the cache provider. create serves wiring code that has providers, while
 * newInstance serves code holding ready values.
 */
package com.daltavan.cn.repository;

import com.daltavan.cn.api.AlbumService;
import com.daltavan.cn.db.AccountDao;
import com.daltavan.cn.db.VariableCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginRepository_Factory implements Factory<LoginRepository> {
  private final Provider<AlbumService> albumServiceProvider;

  private final Provider<AccountDao> accountDaoProvider;

  private final Provider<VariableCache> variableProvider;

  public LoginRepository_Factory(Provider<AlbumService> albumServiceProvider,
      Provider<AccountDao> accountDaoProvider, Provider<VariableCache> variableProvider) {
    this.albumServiceProvider = albumServiceProvider;
    this.accountDaoProvider = accountDaoProvider;
    this.variableProvider = variableProvider;
  }

  @Override
  public LoginRepository get() {
    return newInstance(albumServiceProvider.get(), accountDaoProvider.get(), variableProvider.get());
  }

  public static LoginRepository_Factory create(Provider<AlbumService> albumServiceProvider,
      Provider<AccountDao> accountDaoProvider, Provider<VariableCache> variableProvider) {
    return new LoginRepository_Factory(albumServiceProvider, accountDaoProvider, variableProvider);
  }

  public static LoginRepository newInstance(AlbumService albumService, AccountDao accountDao,
      VariableCache variable) {
    // The arguments follow the constructor's order: service, DAO, then cache.
    return new LoginRepository(albumService, accountDao, variable);
  }
}
