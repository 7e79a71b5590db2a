// Stand-in for the ad SDK's entry point: no network; it keeps the settings it is started with.
package lib.ads.sdk.config

import android.content.Context

object AdSdk {
    var config: AdConfig? = null
        private set

    fun init(context: Context, config: AdConfig) {
        this.config = config
    }
}
