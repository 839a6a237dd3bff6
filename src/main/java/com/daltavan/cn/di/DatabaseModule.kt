/*
 * Hilt module in the singleton component that supplies the AlbumDataBase and the two DAOs read
 * from it. Each DAO provider takes the database as a dependency, so Hilt builds the database
 * before any DAO.
 */
package com.daltavan.cn.di

import android.content.Context
import com.daltavan.cn.db.AccountDao
import com.daltavan.cn.db.AlbumDataBase
import com.daltavan.cn.db.UserInfoDao
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class DatabaseModule {
    @Singleton
    @Provides
    fun provideDatabase(@ApplicationContext context: Context): AlbumDataBase {
        return AlbumDataBase.getInstance(context)
    }

    /**
     * This provider is unscoped, so Hilt calls it on each injection, but every call reads from the
     * one singleton database.
     */
    @Provides
    fun provideAccountDao(appDatabase: AlbumDataBase): AccountDao {
        return appDatabase.accountDao()
    }

    @Provides
    fun provideUserInfoDao(appDatabase: AlbumDataBase): UserInfoDao {
        return appDatabase.userInfoDao()
    }
}
