/*
 * Creates SendcaptchaRepository objects from a single AlbumService. get resolves the service
 * through its provider each time and passes it to newInstance, which calls the constructor, so
 * every call yields a separate repository.
 */
package com.daltavan.cn.repository;

import com.daltavan.cn.api.AlbumService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SendcaptchaRepository_Factory implements Factory<SendcaptchaRepository> {
    private final Provider<AlbumService> albumServiceProvider;

    public SendcaptchaRepository_Factory(Provider<AlbumService> albumServiceProvider) {
        this.albumServiceProvider = albumServiceProvider;
    }

    @Override
    public SendcaptchaRepository get() {
        return newInstance(albumServiceProvider.get());
    }

    public static SendcaptchaRepository_Factory create(Provider<AlbumService> albumServiceProvider) {
        return new SendcaptchaRepository_Factory(albumServiceProvider);
    }

    public static SendcaptchaRepository newInstance(AlbumService albumService) {
        // Bypasses the provider entirely and applies no null check to the service passed in.
        return new SendcaptchaRepository(albumService);
    }
}
