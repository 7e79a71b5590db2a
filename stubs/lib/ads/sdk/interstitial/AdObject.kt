// Stand-in for the ad SDK's interstitial: no network and nothing shown; an ad counts as loaded until shown.
package lib.ads.sdk.interstitial

import android.app.Activity

class AdObject {
    private var loaded = false

    fun isLoaded() = loaded

    fun load(activity: Activity, adUnitId: String, listener: Any?) { loaded = true }

    fun show() { loaded = false }

    fun destroy() { loaded = false }
}
