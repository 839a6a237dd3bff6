/*
 * Hilt module in the singleton component that creates AlbumService once through its create factory
 * and shares it.
 */
package com.daltavan.cn.di

import com.daltavan.cn.api.AlbumService
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class  NetworkModule {

    @Singleton
    @Provides
    fun  provideAlbumService(): AlbumService = AlbumService.create()

}
