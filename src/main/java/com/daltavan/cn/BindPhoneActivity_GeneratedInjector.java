/*
 * Inject method for BindPhoneActivity, supplied by ActivityC in MainApplication_HiltComponents.
 */
package com.daltavan.cn;

/**
 * 描述：绑定手机
 */
public interface BindPhoneActivity_GeneratedInjector {
    void injectBindPhoneActivity(BindPhoneActivity bindPhoneActivity);
}
