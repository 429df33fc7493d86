/*
 * Holds one pending web upload callback and at most one camera output Uri, from openChooser until
 * onActivityResult. The host sets the callback, calls openChooser and forwards its activity
 * results here; results with other request codes are ignored. Each handled result answers the
 * callback once and then clears it, and a camera place that was not used is deleted from
 * MediaStore.
 */
package com.briritra.live.utils

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.webkit.ValueCallback

/**
 * Picks files for a web page's upload field: a document picker, with the camera offered for images.
 * The page's callback gets the picked files, or null when nothing was picked.
 */
class FileChooserHelper(private val activity: Activity) {
    private var callback: ValueCallback<Array<Uri>>? = null
    private var photoUri: Uri? = null

    fun setCallback(cb: ValueCallback<Array<Uri>>?) {
        // A pending callback is answered with null before it is replaced, so the earlier page is
        // not left waiting.
        callback?.onReceiveValue(null)
        callback = cb
    }

    fun openChooser(acceptTypes: Array<String>, captureEnabled: Boolean) {
        val types = acceptTypes.filter { it.isNotBlank() }
        val pick = Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE)
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            .setType(types.singleOrNull() ?: "*/*")
        if (types.size > 1) pick.putExtra(Intent.EXTRA_MIME_TYPES, types.toTypedArray())
        // The camera is offered only when no type is given or an image type is. cameraIntent first
        // inserts an empty MediaStore image row for the photo, and gives null when that insert
        // returns no Uri.
        val camera = if (types.isEmpty() || types.any { it.startsWith("image") }) cameraIntent() else null
        // With capture enabled and a camera available, the camera opens directly; otherwise the
        // picker opens, with the camera as an extra choice.
        val intent = if (captureEnabled && camera != null) camera else Intent.createChooser(pick, null).apply {
            if (camera != null) putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(camera))
        }
        activity.startActivityForResult(intent, REQUEST_CODE)
    }

    private fun cameraIntent(): Intent? {
        photoUri = activity.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues())
        return photoUri?.let { Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, it) }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != REQUEST_CODE) return
        val clip = data?.clipData
        // Checked in order: a cancelled result gives null, then several picked items from
        // clipData, then a single data Uri. With none of these, the camera's photo Uri is used.
        val uris = when {
            resultCode != Activity.RESULT_OK -> null
            clip != null -> Array(clip.itemCount) { clip.getItemAt(it).uri }
            data?.data != null -> arrayOf(data.data!!)
            else -> photoUri?.let { arrayOf(it) }
        }
        // A photo place the camera didn't fill is given back.
        if (uris?.singleOrNull() != photoUri) photoUri?.let { activity.contentResolver.delete(it, null, null) }
        // Cleared so the next openChooser starts without a stale photo place.
        photoUri = null
        callback?.onReceiveValue(uris)
        callback = null
    }

    companion object {
        /**
         * Only results carrying this request code are handled by onActivityResult.
         */
        const val REQUEST_CODE = 0x5f1
    }
}
