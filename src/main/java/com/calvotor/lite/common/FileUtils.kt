package com.calvotor.lite.common

import android.content.Context

import java.io.File

object FileUtils {
    /**
     * The app's folder for temporary files, inside its cache folder; made when missing.
     */
    fun getTempDirectory(context: Context): File =
        File(context.cacheDir, "temp").apply { mkdirs() }
}
