/*
 * Inject method for LoginActivity, supplied by ActivityC in MainApplication_HiltComponents.
 */
package com.daltavan.cn;

/**
 * 描述：登录
 */
public interface LoginActivity_GeneratedInjector {
    void injectLoginActivity(LoginActivity loginActivity);
}
