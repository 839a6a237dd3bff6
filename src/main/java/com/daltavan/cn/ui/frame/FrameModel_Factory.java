/*
 * Builds FrameModel objects for Dagger. Each get() call fetches a FrameRepository from the stored
 * provider and hands it to newInstance, so every call returns a new model.
 */
package com.daltavan.cn.ui.frame;

import com.daltavan.cn.repository.FrameRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FrameModel_Factory implements Factory<FrameModel> {
  private final Provider<FrameRepository> frameRepoProvider;

  public FrameModel_Factory(Provider<FrameRepository> frameRepoProvider) {
    this.frameRepoProvider = frameRepoProvider;
  }

  @Override
  public FrameModel get() {
    return newInstance(frameRepoProvider.get());
  }

  public static FrameModel_Factory create(Provider<FrameRepository> frameRepoProvider) {
    return new FrameModel_Factory(frameRepoProvider);
  }

  /**
   * Builds the model directly from a repository the caller already holds, without a provider.
   */
  public static FrameModel newInstance(FrameRepository frameRepo) {
    return new FrameModel(frameRepo);
  }
}
