/*
 * Inject method for AlbumsPhotoShowActivity, supplied by ActivityC in
 * MainApplication_HiltComponents.
 */
package com.daltavan.cn;

public interface AlbumsPhotoShowActivity_GeneratedInjector {
    void injectAlbumsPhotoShowActivity(AlbumsPhotoShowActivity albumsPhotoShowActivity);
}
