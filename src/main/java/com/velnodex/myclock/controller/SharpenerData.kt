/*
 * Holds sharpener pricing; lastVersion and updateLink can only be changed from inside the class.
 */
package com.velnodex.myclock.controller

class SharpenerData(
    val price: Long,
    val eachCoinPrice: Int,
) {
    var discount: Int? = null
    var lastVersion: Int? = null
        private set
    var updateLink: String? = null
        private set

}
