/*
 * Registers GroupsViewModel with Hilt's ViewModel support. BindsModule places the view model in
 * the ViewModel map under its fully qualified class name, and KeyModule adds that same name to the
 * key set.
 */
package com.daltavan.cn.ui.groups;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class GroupsViewModel_HiltModules {
  private GroupsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.daltavan.cn.ui.groups.GroupsViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(GroupsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.daltavan.cn.ui.groups.GroupsViewModel";
    }
  }
}
