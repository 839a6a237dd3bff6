/*
 * Saves a Bitmap to a given file as a quality-100 JPEG, creating parent folders first, and returns
 * the file, or null when an I/O step throws.
 */
package com.daltavan.cn.ImageHead.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {
    /**
     * 将一个bitmap存入指定的file中去
     *
     * @param bmp  需要存储的位图
     * @param file 保存的位置
     */
    public static File storeBitmap(File file, Bitmap bmp) {

        // Parents are created only when needed. For a path naming a directory, opening the stream
        // below throws, so the method returns null.
        if (!file.exists() || file.isDirectory()) {
            file.getParentFile().mkdirs();  // 先创建所有的父项目
        }

        FileOutputStream fos = null;
        try {
            file.deleteOnExit();        // 标记在虚拟机退出时删除该文件
            // A false return for an existing file is ignored, because the stream then overwrites
            // its contents.
            file.createNewFile();
            fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
            file.deleteOnExit();
            return null;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    file.deleteOnExit();
                }
            }
        }

        // Null is returned above when creating or writing the file failed.
        return file;
    }
}
