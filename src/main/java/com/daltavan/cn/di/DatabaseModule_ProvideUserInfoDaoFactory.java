/*
 * Supplies a UserInfoDao by passing the AlbumDataBase from appDatabaseProvider to
 * DatabaseModule.provideUserInfoDao. Every get call resolves the database through the provider
 * before delegating. create builds the factory from the module and provider, while the static
 * provideUserInfoDao runs the provision when a database is already in hand.
 */
package com.daltavan.cn.di;

import com.daltavan.cn.db.AlbumDataBase;
import com.daltavan.cn.db.UserInfoDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideUserInfoDaoFactory implements Factory<UserInfoDao> {
  private final DatabaseModule module;

  private final Provider<AlbumDataBase> appDatabaseProvider;

  public DatabaseModule_ProvideUserInfoDaoFactory(DatabaseModule module,
      Provider<AlbumDataBase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public UserInfoDao get() {
    return provideUserInfoDao(module, appDatabaseProvider.get());
  }

  public static DatabaseModule_ProvideUserInfoDaoFactory create(DatabaseModule module,
      Provider<AlbumDataBase> appDatabaseProvider) {
    return new DatabaseModule_ProvideUserInfoDaoFactory(module, appDatabaseProvider);
  }

  public static UserInfoDao provideUserInfoDao(DatabaseModule instance, AlbumDataBase appDatabase) {
    // If the module returns null, checkNotNullFromProvides throws rather than letting a null DAO
    // reach a dependent.
    return Preconditions.checkNotNullFromProvides(instance.provideUserInfoDao(appDatabase));
  }
}
