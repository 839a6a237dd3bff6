/*
 * Produces StartModel instances for Dagger: the stored LoginRepository provider is asked for a
 * repository on each get(), and newInstance passes it to the constructor.
 */
package com.daltavan.cn.vm;

import com.daltavan.cn.repository.LoginRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StartModel_Factory implements Factory<StartModel> {
  private final Provider<LoginRepository> loginRepositoryProvider;

  public StartModel_Factory(Provider<LoginRepository> loginRepositoryProvider) {
    this.loginRepositoryProvider = loginRepositoryProvider;
  }

  @Override
  public StartModel get() {
    // Because the provider is called here rather than in the constructor, each get() yields a new
    // StartModel.
    return newInstance(loginRepositoryProvider.get());
  }

  public static StartModel_Factory create(
      Provider<LoginRepository> loginRepositoryProvider) {
    return new StartModel_Factory(loginRepositoryProvider);
  }

  public static StartModel newInstance(LoginRepository loginRepository) {
    return new StartModel(loginRepository);
  }
}
