/*
 * Inject method for MainApplication, supplied by the root SingletonC component.
 */
package com.daltavan.cn;

public interface MainApplication_GeneratedInjector {
    void injectMainApplication(MainApplication mainApplication);
}
