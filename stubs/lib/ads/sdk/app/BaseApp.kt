// Stand-in for the ad SDK's application class: the real SDK is an ad service that can't be had here.
package lib.ads.sdk.app

import android.app.Application

open class BaseApp : Application()
