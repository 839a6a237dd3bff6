/*
 * Connects FramePictureActivity to Hilt's per-activity component. The constructor registers a
 * context-available listener that runs inject(). inject() gets the component through
 * componentManager(), which builds it lazily and at most once, and has it fill the subclass's
 * injected fields. ViewModels are created through Hilt's factory.
 */
package com.daltavan.cn.ui.frame;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt's base for FramePictureActivity, as the Hilt processor would generate it:
 * injects it from ActivityC before onCreate and serves its ViewModels through Hilt's factory.
 */
public abstract class Hilt_FramePictureActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that a thread taking the unlocked fast path in componentManager() sees a fully
   * built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set before the injector runs, so a repeated context callback or a direct call never injects
   * twice.
   */
  private boolean injected = false;

  Hilt_FramePictureActivity() {
    super();
    // Registered in the constructor so injection runs when onCreate dispatches context
    // availability, before subclass code reads injected fields.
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
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Checked again under the lock, because another thread may have created the manager after
        // the first check.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      // The component must implement FramePictureActivity_GeneratedInjector or the cast throws;
      // unsafeCast assumes this object is a FramePictureActivity.
      injected = true;
      ((FramePictureActivity_GeneratedInjector) this.generatedComponent()).injectFramePictureActivity(UnsafeCasts.<FramePictureActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The framework's own factory is passed as the fallback for ViewModels that Hilt does not
    // bind.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
