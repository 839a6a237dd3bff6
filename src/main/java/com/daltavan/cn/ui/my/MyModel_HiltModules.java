/*
 * Registers MyModel with Hilt's ViewModel support. BindsModule puts MyModel into the string-keyed
 * ViewModel map, and KeyModule adds the same name to the key set Hilt consults.
 */
package com.daltavan.cn.ui.my;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Only holds the two modules; the private constructor prevents instances.
 */
public final class MyModel_HiltModules {
  private MyModel_HiltModules() {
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
    @StringKey("com.daltavan.cn.ui.my.MyModel")
    @HiltViewModelMap
    public abstract ViewModel binds(MyModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Static, so Dagger can call it without creating a KeyModule.
     */
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.daltavan.cn.ui.my.MyModel";
    }
  }
}
