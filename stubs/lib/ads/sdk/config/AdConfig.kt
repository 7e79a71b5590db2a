// Stand-in for the ad SDK's settings: it keeps what the app hands it.
package lib.ads.sdk.config

class AdConfig {
    var splashActivity = ""
    var appId = ""
    var appKey = ""
    var appSecret = ""

    class Builder {
        private val config = AdConfig()

        fun setSplashActivity(name: String) = apply { config.splashActivity = name }
        fun setAppId(id: String) = apply { config.appId = id }
        fun setAppKey(key: String) = apply { config.appKey = key }
        fun setAppSecret(secret: String) = apply { config.appSecret = secret }
        fun setDebugEnabled(enabled: Boolean) = this
        fun setLogEnabled(enabled: Boolean) = this
        fun build() = config
    }
}
