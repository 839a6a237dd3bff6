/*
 * Declares one method that receives a CancellationActivity so an implementer can fill its
 * dependencies.
 */
package com.daltavan.cn.ui.act;

public interface CancellationActivity_GeneratedInjector {
  void injectCancellationActivity(CancellationActivity cancellationActivity);
}
