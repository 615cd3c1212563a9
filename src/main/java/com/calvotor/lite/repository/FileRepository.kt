/*
 * Saves byte arrays into the public Downloads folder and reads and writes named files in the
 * FileUtils temp directory. On Android Q and newer, saving goes through a MediaStore Downloads
 * entry. On older versions, it first asks for WRITE_EXTERNAL_STORAGE through permissionRequester,
 * waits on permissionGrantedFlow, and then retries itself. The owner has to set both fields before
 * saving on older devices. saveBytesToFile reports results only through its callbacks, while the
 * temp-file methods return values or throw.
 */
package com.calvotor.lite.repository

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import com.calvotor.lite.R
import com.calvotor.lite.common.FileUtils
import com.calvotor.lite.common.ServiceSchedulers
import com.calvotor.lite.shared.repository.IFileRepository
import java.io.File
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.uuid.UUID
import kotlinx.uuid.generateUUID

class FileRepository(private val context: Context) : IFileRepository {

    /**
     * Only the first emitted value is used as the permission answer, and a null flow counts as
     * denied.
     */
    var permissionGrantedFlow: Flow<Boolean>? = null
    var permissionRequester: ActivityResultLauncher<String>? = null

    override fun saveBytesToFile(
        byteArray: ByteArray,
        mimeType: String?,
        outputFileName: String?,
        success: (String) -> Unit,
        onFail: (String?) -> Unit
    ) {
        try {
            // With no name given, a random UUID string is used, and no extension is added.
            val fileName = outputFileName ?: UUID.generateUUID().toString()

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val resolver = context.contentResolver
                val contentValues = ContentValues().apply {
                    if (!mimeType.isNullOrEmpty()) {
                        put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                    }
                    put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                }

                val uri = resolver.insert(
                    MediaStore.Downloads.EXTERNAL_CONTENT_URI,
                    contentValues
                )
                if (uri != null) {
                    // use closes the stream, and a null stream becomes an IOException that ends in
                    // the generic error callback.
                    resolver.openOutputStream(uri)?.use {
                        it.write(byteArray)
                    } ?: throw IOException("Could not open output stream")
                } else {
                    throw IOException("Could not create MediaStore entry")
                }
                val msg = context.getString(R.string.file_saved_to_downloads).format(fileName)

                success(msg)
                // Returning here skips the onFail call after the catch.
                return
            } else if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // If permissionRequester is null no prompt appears, but the coroutine below still
                // waits on the flow.
                permissionRequester?.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                ServiceSchedulers.MAIN.launch {
                    val isGranted = permissionGrantedFlow?.first() ?: false
                    if (isGranted) {
                        // The retry checks the permission again, so once it is granted the call
                        // takes the direct file write branch.
                        saveBytesToFile(
                            byteArray,
                            mimeType,
                            outputFileName,
                            success,
                            onFail
                        )
                    } else {
                        onFail(context.getString(R.string.permission_is_required))
                    }
                }
                // The callback for this branch comes later, from the coroutine, and exceptions
                // thrown there are not caught by this try.
                return
            } else {
                val downloads =
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                val inputFile = File(downloads, fileName)

                inputFile.outputStream().use {
                    it.write(byteArray)
                }
                val msg = context.getString(R.string.file_saved_to_downloads).format(fileName)

                success(msg)
                return
            }
        } catch (e: Exception) {
        }
        // Any exception in the synchronous branches ends here with one generic message, whatever
        // the cause.
        onFail(context.getString(R.string.error))
    }

    override fun checkFileExists(fileName: String): Boolean {
        val tempFile = File(FileUtils.getTempDirectory(context), fileName)

        return tempFile.exists()
    }

    @Throws(IOException::class)
    override fun writeBytesToFile(byteArray: ByteArray, fileName: String) {
        val tempFile = File(FileUtils.getTempDirectory(context), fileName)

        tempFile.outputStream().use {
            it.write(byteArray)
        }
    }

    /**
     * This throws if the file is missing, so checkFileExists can be called first.
     */
    override fun readFile(fileName: String): ByteArray {
        val tempFile = File(FileUtils.getTempDirectory(context), fileName)

        return tempFile.readBytes()
    }

    /**
     * The path is built without checking that the file exists.
     */
    override fun filePathFromFileName(fileName: String): String {
        val tempFile = File(FileUtils.getTempDirectory(context), fileName)

        return tempFile.path
    }
}
