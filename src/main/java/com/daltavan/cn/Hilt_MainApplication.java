/*
 * Gives MainApplication its SingletonC component. The manager builds the component through the
 * supplier, with an ApplicationContextModule that wraps this application. onCreate injects the
 * application's own fields before Application.onCreate runs.
 */
package com.daltavan.cn;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt's base for MainApplication (what the Hilt processor would generate): it owns SingletonC,
 * built by Dagger from MainApplication_HiltComponents on first use.
 */
public abstract class Hilt_MainApplication extends Application implements GeneratedComponentManagerHolder {
  /**
   * The supplier passes the application itself to ApplicationContextModule, so the component's
   * application context is this object.
   */
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerMainApplication_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_MainApplication.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    ((MainApplication_GeneratedInjector) generatedComponent()).injectMainApplication(UnsafeCasts.<MainApplication>unsafeCast(this));
    super.onCreate();
  }
}
