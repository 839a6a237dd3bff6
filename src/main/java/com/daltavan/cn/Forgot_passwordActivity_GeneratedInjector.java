/*
 * Inject method for Forgot_passwordActivity, supplied by ActivityC in
 * MainApplication_HiltComponents.
 */
package com.daltavan.cn;

/**
 * 描述：忘记密码
 */
public interface Forgot_passwordActivity_GeneratedInjector {
    void injectForgot_passwordActivity(Forgot_passwordActivity forgot_passwordActivity);
}
