// Stand-in for Matisse's Item: a media item offered for picking.
package com.zhihu.matisse.internal.entity;

public class Item {
    /** in bytes */
    public final long size;

    public Item(long size) {
        this.size = size;
    }
}
