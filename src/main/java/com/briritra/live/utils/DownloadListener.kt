package com.briritra.live.utils

import java.io.File

/** What MDownloadUtil reports, on the main thread. */
interface DownloadListener {
    /** [progress] in percent. */
    fun onDownloading(progress: Int)

    fun onDownloadSuccess(file: File)

    fun onDownloadFailed(throwable: Throwable)
}
