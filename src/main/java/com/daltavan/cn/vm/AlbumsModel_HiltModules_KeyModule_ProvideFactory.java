/*
 * Dagger Factory for the String that AlbumsModel_HiltModules.KeyModule.provide() returns; get()
 * just calls the static provide(), and create() returns one shared instance held in
 * InstanceHolder.
 */
package com.daltavan.cn.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AlbumsModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AlbumsModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * A null from KeyModule.provide() is not passed on: checkNotNullFromProvides throws instead.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AlbumsModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final AlbumsModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AlbumsModel_HiltModules_KeyModule_ProvideFactory();
  }
}
