/*
 * Starts an activity by class for a result that comes back under the given request code.
 */
package lib.util.android.tools

import android.app.Activity
import android.content.Intent

object Navigator {

    fun startForResult(activity: Activity, target: Class<out Activity>, requestCode: Int) {
        activity.startActivityForResult(Intent(activity, target), requestCode)
    }
}
