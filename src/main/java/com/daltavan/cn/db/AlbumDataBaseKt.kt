/*
 * Holds the database file name that AlbumDataBase passes to Room.
 */
@file:JvmName("AlbumDataBaseKt")

package com.daltavan.cn.db

const val DATABASE_NAME = "AlbumDB"
