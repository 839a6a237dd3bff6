/*
 * A mutable holder for a picture's owner, album, URLs, coordinates and shooting time; albumId,
 * lon, lat and shootingTime can only be set inside the class.
 */
package com.daltavan.cn.vo

class Picturse{

    var userId: String? = null

    var albumId: String? = null
        private set
    var url: String? = null
    var urlCold: String? = null
    var lon: String? = null
        private set
    var lat: String? = null
        private set
    var shootingTime: String? = null
        private set
}
