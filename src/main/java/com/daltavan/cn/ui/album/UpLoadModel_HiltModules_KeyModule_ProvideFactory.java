/*
 * Hands Dagger the UpLoadModel key string through one shared factory object. Both get and provide
 * delegate to KeyModule.provide, and checkNotNullFromProvides throws if that method returns null.
 */
package com.daltavan.cn.ui.album;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UpLoadModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static UpLoadModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(UpLoadModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class is initialised on the first create() call, so the shared instance is built
   * lazily and only once.
   */
  private static final class InstanceHolder {
    private static final UpLoadModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UpLoadModel_HiltModules_KeyModule_ProvideFactory();
  }
}
