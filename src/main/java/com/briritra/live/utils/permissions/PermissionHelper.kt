/*
 * Asks for runtime permissions in two steps. permissions() stores the names, dropping storage
 * permissions on newer systems. request() then checks which are still missing and, if any,
 * launches a one-off result launcher from the activity's registry. The outcome reaches one of the
 * two callbacks.
 */
package com.briritra.live.utils.permissions

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import java.util.concurrent.atomic.AtomicInteger

/** Asks for runtime permissions; the block runs once all of them are granted, [request]'s onDenied otherwise. */
class PermissionHelper(private val activity: ComponentActivity) {
    /**
     * Empty until permissions() is called; with it empty, request() calls onGranted at once.
     */
    private var permissions = emptyList<String>()

    fun permissions(vararg names: String) = apply {
        // Storage permissions no longer exist to be granted on newer systems (scoped storage).
        permissions = names.filterNot {
            (it == Manifest.permission.WRITE_EXTERNAL_STORAGE && Build.VERSION.SDK_INT >= 29) ||
                (it == Manifest.permission.READ_EXTERNAL_STORAGE && Build.VERSION.SDK_INT >= 33)
        }
    }

    fun request(onDenied: () -> Unit = {}, onGranted: () -> Unit) {
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        // With nothing missing, no dialog shows and onGranted runs right away, on the caller's
        // call.
        if (missing.isEmpty()) return onGranted()
        var launcher: androidx.activity.result.ActivityResultLauncher<Array<String>>? = null
        // The launcher is registered without a lifecycle owner, so the callback unregisters it
        // itself. The shared counter gives each request its own registry key.
        launcher = activity.activityResultRegistry.register(
            "permissions#" + seq.getAndIncrement(), ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            launcher?.unregister()
            // Only an answer that covers every missing permission, all granted, counts: 2 asked
            // with 1 denied gives onDenied.
            if (result.size == missing.size && result.values.all { it }) onGranted() else onDenied()
        }
        launcher.launch(missing.toTypedArray())
    }

    private companion object {
        val seq = AtomicInteger()
    }
}
