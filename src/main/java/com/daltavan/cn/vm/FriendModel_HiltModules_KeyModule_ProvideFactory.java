/*
 * Dagger Factory<String> whose get() and static provide() both yield
 * FriendModel_HiltModules.KeyModule.provide(), with create() returning a single instance kept in
 * InstanceHolder.
 */
package com.daltavan.cn.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FriendModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FriendModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Throws from checkNotNullFromProvides rather than returning null when the module method gives
   * null.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(FriendModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final FriendModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FriendModel_HiltModules_KeyModule_ProvideFactory();
  }
}
