/*
 * Declares one no-argument callback, onResponse, for implementers to supply.
 */
package com.daltavan.cn.ImageHead.support;

public interface Callback {
    void onResponse();
}
