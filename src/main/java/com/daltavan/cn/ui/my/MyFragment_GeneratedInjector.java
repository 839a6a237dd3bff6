package com.daltavan.cn.ui.my;

public interface MyFragment_GeneratedInjector {
  /**
   * The Hilt fragment component implements this to fill MyFragment's injected fields.
   */
  void injectMyFragment(MyFragment myFragment);
}
