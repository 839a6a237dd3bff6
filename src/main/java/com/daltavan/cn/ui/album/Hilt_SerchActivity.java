/*
 * Connects SerchActivity to an ActivityComponentManager built on first use and injects its members
 * from that component a single time. A listener added in the constructor triggers inject() when
 * the activity obtains its context, so fields are set before SerchActivity's onCreate body runs.
 * ViewModel creation is routed through Hilt's activity factory, wrapped around AppCompatActivity's
 * default one.
 */
package com.daltavan.cn.ui.album;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt's base for SerchActivity, as the Hilt processor would generate it:
 * injects it from ActivityC before onCreate and serves its ViewModels through Hilt's factory.
 */
public abstract class Hilt_SerchActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_SerchActivity() {
    super();
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // After the first creation, every call returns the cached manager without entering the lock.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      // Flipped before the cast and call, so this activity is injected no more than once.
      injected = true;
      ((SerchActivity_GeneratedInjector) this.generatedComponent()).injectSerchActivity(UnsafeCasts.<SerchActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory handles the ViewModels Hilt knows and passes every other request to the
    // delegate given here.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
