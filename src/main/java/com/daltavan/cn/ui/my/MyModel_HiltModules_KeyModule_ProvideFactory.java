/*
 * Dagger factory for the String that MyModel_HiltModules.KeyModule.provide() returns. get() and
 * the static provide() both call it and reject a null result. create() hands out one shared
 * instance, held lazily in InstanceHolder.
 */
package com.daltavan.cn.ui.my;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MyModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MyModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final MyModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyModel_HiltModules_KeyModule_ProvideFactory();
  }
}
