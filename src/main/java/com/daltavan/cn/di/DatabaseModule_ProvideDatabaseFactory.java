/*
 * Supplies AlbumDataBase instances to Dagger by passing a Context from contextProvider to the
 * module's provideDatabase. Nothing is cached here, so each get() fetches the context and calls
 * the module again.
 */
package com.daltavan.cn.di;

import android.content.Context;

import com.daltavan.cn.db.AlbumDataBase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideDatabaseFactory implements Factory<AlbumDataBase> {
  private final DatabaseModule module;

  private final Provider<Context> contextProvider;

  public DatabaseModule_ProvideDatabaseFactory(DatabaseModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AlbumDataBase get() {
    return provideDatabase(module, contextProvider.get());
  }

  public static DatabaseModule_ProvideDatabaseFactory create(DatabaseModule module,
      Provider<Context> contextProvider) {
    return new DatabaseModule_ProvideDatabaseFactory(module, contextProvider);
  }

  public static AlbumDataBase provideDatabase(DatabaseModule instance, Context context) {
    // Throws NullPointerException if the module returns null, so the graph never receives a null
    // database from this binding.
    return Preconditions.checkNotNullFromProvides(instance.provideDatabase(context));
  }
}
