// Stand-in for JetpackMvvm me.hgj.jetpackmvvm.util (ActivityMessenger, Intent.putExtras, startActivity<A>()).
package me.hgj.jetpackmvvm.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import java.io.Serializable
import java.util.concurrent.atomic.AtomicInteger

object ActivityMessenger {
    private val sKey = AtomicInteger()

    /** Starts [target] with [params] as extras; [callback] gets the result's data (null if none). */
    fun startActivityForResult(
        starter: FragmentActivity,
        target: Class<out Activity>,
        vararg params: Pair<String, Any?>,
        callback: (Intent?) -> Unit
    ) {
        var launcher: ActivityResultLauncher<Intent>? = null
        launcher = starter.activityResultRegistry.register(
            "ActivityMessenger#" + sKey.incrementAndGet(), ActivityResultContracts.StartActivityForResult()
        ) {
            launcher?.unregister()
            // The callback gets the data whatever the result code, while the library's messenger
            // passes null unless the result is RESULT_OK with data.
            callback(it.data)
        }
        launcher.launch(Intent(starter, target).putExtras(*params))
    }
}

/** Puts each pair as an extra of its own type. */
fun Intent.putExtras(vararg params: Pair<String, Any?>): Intent {
    for ((key, value) in params) {
        when (value) {
            null -> putExtra(key, null as Serializable?)
            is Int -> putExtra(key, value)
            is Long -> putExtra(key, value)
            is Boolean -> putExtra(key, value)
            is Double -> putExtra(key, value)
            is Float -> putExtra(key, value)
            is String -> putExtra(key, value)
            is CharSequence -> putExtra(key, value)
            is Bundle -> putExtra(key, value)
            is Parcelable -> putExtra(key, value)
            is Serializable -> putExtra(key, value)
            else -> throw IllegalArgumentException("extra $key has unsupported type ${value.javaClass.name}")
        }
    }
    return this
}

inline fun <reified A : Activity> Context.startActivity(vararg params: Pair<String, Any?>) =
    startActivity(Intent(this, A::class.java).putExtras(*params))

inline fun <reified A : Activity> Fragment.startActivity(vararg params: Pair<String, Any?>) =
    startActivity(Intent(requireContext(), A::class.java).putExtras(*params))
