package com.daltavan.cn.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class UserCenterModel_HiltModules {
  private UserCenterModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must equal the string KeyModule.provide returns; update both if the class is
     * renamed or moved.
     */
    @Binds
    @IntoMap
    @StringKey("com.daltavan.cn.vm.UserCenterModel")
    public abstract ViewModel binds(UserCenterModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.daltavan.cn.vm.UserCenterModel";
    }
  }
}
