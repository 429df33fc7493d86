package com.briritra.live.utils

import java.io.File

object FileSizeUtil {
    /** The bytes of every file under [dir]; 0 for null or a missing folder. */
    fun getFolderSize(dir: File?): Long = dir?.walkTopDown()?.filter { it.isFile }?.sumOf { it.length() } ?: 0L

    /** "0B", "12.50KB", "3.20MB", "1.05GB". */
    fun formatSize(size: Long): String {
        if (size < 1024) return "${size}B"
        val units = arrayOf("KB", "MB", "GB")
        var value = size / 1024.0
        var unit = 0
        while (value >= 1024 && unit < units.size - 1) {
            value /= 1024
            unit++
        }
        return String.format("%.2f%s", value, units[unit])
    }
}
