/*
 * Gives Dagger the FrameModel key string through one shared factory object. Both get and provide
 * forward to KeyModule.provide, and checkNotNullFromProvides throws if that method returns null.
 */
package com.daltavan.cn.ui.frame;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FrameModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FrameModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(FrameModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class is initialised only on the first create() call, so the instance is made
   * lazily and just once.
   */
  private static final class InstanceHolder {
    private static final FrameModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FrameModel_HiltModules_KeyModule_ProvideFactory();
  }
}
