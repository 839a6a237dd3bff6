/*
 * Holds a shared constant naming the folder where synthesized images are stored locally.
 */
package com.daltavan.cn.ImageHead.configs;

public class Config {
    public static final String dir_synthesized_image = "synthesizedImage";   // 本地储存的文件夹名称
}
