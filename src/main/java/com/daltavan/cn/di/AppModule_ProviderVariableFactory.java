/*
 * Supplies a VariableCache by calling the given AppModule's providerVariable with a Context taken
 * from ctxProvider on each get call. The static create and providerVariable helpers let wiring
 * code either build this factory or perform the provision directly.
 */
package com.daltavan.cn.di;

import android.content.Context;

import com.daltavan.cn.db.VariableCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProviderVariableFactory implements Factory<VariableCache> {
  private final AppModule module;

  private final Provider<Context> ctxProvider;

  public AppModule_ProviderVariableFactory(AppModule module, Provider<Context> ctxProvider) {
    this.module = module;
    this.ctxProvider = ctxProvider;
  }

  @Override
  public VariableCache get() {
    return providerVariable(module, ctxProvider.get());
  }

  public static AppModule_ProviderVariableFactory create(AppModule module,
      Provider<Context> ctxProvider) {
    return new AppModule_ProviderVariableFactory(module, ctxProvider);
  }

  public static VariableCache providerVariable(AppModule instance, Context ctx) {
    // checkNotNullFromProvides throws if the module returns null, so a null cache never reaches a
    // dependent.
    return Preconditions.checkNotNullFromProvides(instance.providerVariable(ctx));
  }
}
