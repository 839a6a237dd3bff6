/*
 * Inject method for RegistrationActivity. ActivityC implements it without an import because both
 * are in the same package.
 */
package com.daltavan.cn;

/**
 * 描述：注册
 */
public interface RegistrationActivity_GeneratedInjector {
    void injectRegistrationActivity(RegistrationActivity registrationActivity);
}
