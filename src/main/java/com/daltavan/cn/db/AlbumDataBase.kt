/*
 * Declares the Room database holding the AccountInfo and UserInfo tables, with Calendar columns
 * mapped through Converters, and hands out one shared instance built lazily on first use.
 */
package com.daltavan.cn.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.daltavan.cn.vo.AccountInfo
import com.daltavan.cn.vo.UserInfo

@Database(entities = [AccountInfo::class, UserInfo::class], version = 1, exportSchema = false)
@TypeConverters(Converters::class)
abstract class AlbumDataBase : RoomDatabase() {

    abstract fun accountDao(): AccountDao

    abstract fun userInfoDao(): UserInfoDao

    companion object {
        @Volatile
        private var instance: AlbumDataBase? = null

        fun getInstance(context: Context): AlbumDataBase {
            // The volatile read skips the lock once the instance is built, and the second check
            // inside the lock stops two threads from each building a database.
            return instance ?: synchronized(this) {
                instance ?: buildDatabase(context).also {
                    instance = it
                }
            }
        }

        private fun buildDatabase(context: Context): AlbumDataBase {
            return Room.databaseBuilder(context, AlbumDataBase::class.java, DATABASE_NAME).build()
        }
    }
}
