/*
 * Hilt module in the singleton component that builds one VariableCache per app through
 * VariableCache.get, using the application context.
 */
package com.daltavan.cn.di

import android.content.Context
import com.daltavan.cn.db.VariableCache
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class AppModule {

    @Singleton
    @Provides
    fun providerVariable(@ApplicationContext ctx:Context):VariableCache{
        return VariableCache.get(ctx)
    }
}
