package com.calvotor.lite.common

import android.content.Context
import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.io.File

object FileUtils {
    /**
     * The app's folder for temporary files, inside its cache folder; made when missing.
     */
    fun getTempDirectory(context: Context): File =
        File(context.cacheDir, "temp").apply { mkdirs() }

    /**
     * Copies the picked content into a new file of the temp directory, off the main thread. The
     * path goes to onSuccess; a failure's message goes to onMessage, then onFail runs.
     */
    fun addNewFile(
        scope: CoroutineScope,
        context: Context,
        uri: Uri,
        onMessage: (String) -> Unit,
        onSuccess: (String) -> Unit,
        onFail: () -> Unit
    ) {
        scope.launch(Dispatchers.IO) {
            try {
                val file = File(getTempDirectory(context), "file_${System.currentTimeMillis()}")
                context.contentResolver.openInputStream(uri)!!.use { input ->
                    file.outputStream().use { input.copyTo(it) }
                }
                onSuccess(file.absolutePath)
            } catch (e: Exception) {
                onMessage(e.message ?: e.toString())
                onFail()
            }
        }
    }

    /**
     * Deletes the file at [path] off the main thread, then runs [onDeleted] on the scope's own
     * dispatcher.
     */
    fun deleteFile(scope: CoroutineScope, path: String?, onDeleted: () -> Unit) {
        scope.launch {
            withContext(Dispatchers.IO) { path?.let { File(it).delete() } }
            onDeleted()
        }
    }
}
