package com.briritra.live

/** Decodes the API's encoded "data" fields; the work is done by the app's native library. */
object JNIManager {
    init {
        runCatching { System.loadLibrary("native-lib") }
    }

    external fun decodeData(data: String): ByteArray?
}
