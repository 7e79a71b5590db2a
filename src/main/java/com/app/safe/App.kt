package com.app.safe

import lib.ads.sdk.app.BaseApp
import lib.ads.sdk.config.AdConfig
import lib.ads.sdk.config.AdSdk
import lib.util.android.tools.SpHelper

class App : BaseApp() {

    private val appId = "YOUR_APP_ID"
    private val appKey = "YOUR_APP_KEY"
    private val appSecret = "YOUR_APP_SECRET"

    override fun onCreate() {
        super.onCreate()
        SpHelper.init(this)
        val builder = AdConfig.Builder()
        builder.setSplashActivity(SplashActivity::class.java.name)
        builder.setAppId(appId)
        builder.setAppKey(appKey)
        builder.setAppSecret(appSecret)
        builder.setDebugEnabled(false)
        builder.setLogEnabled(false)
        AdSdk.init(this, builder.build())
    }
}
