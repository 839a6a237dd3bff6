/*
 * Supplies an AccountDao by handing the AlbumDataBase from appDatabaseProvider to
 * DatabaseModule.provideAccountDao. Each get call resolves the database through its provider
 * first, then delegates. create wraps the module and provider into a factory, and the static
 * provideAccountDao performs the same call without one.
 */
package com.daltavan.cn.di;

import com.daltavan.cn.db.AccountDao;
import com.daltavan.cn.db.AlbumDataBase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideAccountDaoFactory implements Factory<AccountDao> {
  private final DatabaseModule module;

  private final Provider<AlbumDataBase> appDatabaseProvider;

  public DatabaseModule_ProvideAccountDaoFactory(DatabaseModule module,
      Provider<AlbumDataBase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public AccountDao get() {
    return provideAccountDao(module, appDatabaseProvider.get());
  }

  public static DatabaseModule_ProvideAccountDaoFactory create(DatabaseModule module,
      Provider<AlbumDataBase> appDatabaseProvider) {
    return new DatabaseModule_ProvideAccountDaoFactory(module, appDatabaseProvider);
  }

  public static AccountDao provideAccountDao(DatabaseModule instance, AlbumDataBase appDatabase) {
    // A null DAO from the module raises an exception here instead of being passed on to an
    // injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideAccountDao(appDatabase));
  }
}
