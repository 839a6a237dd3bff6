// Billing stand-in for the Alipay SDK's EnvUtils: the environment payments would go to (PayTask pays nowhere).
package com.alipay.sdk.app;

public class EnvUtils {
    public enum EnvEnum {
        ONLINE
    }

    private static EnvEnum env = EnvEnum.ONLINE;

    public static void setEnv(EnvEnum env) {
        EnvUtils.env = env;
    }
}
