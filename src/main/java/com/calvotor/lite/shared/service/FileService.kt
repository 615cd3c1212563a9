/*
 * Fetches a file's bytes through the file API and can save them through the file repository, or
 * saves bytes the caller already holds. Results and failures reach the caller only through the
 * message callback. Failure text comes from a translation key, and caught exceptions go to the log
 * service. Both methods call onFinished in a finally block, so it runs after each call whether it
 * succeeds or fails.
 */
package com.calvotor.lite.shared.service

import com.calvotor.lite.shared.network.api.FileApi
import com.calvotor.lite.shared.repository.IFileRepository
import com.calvotor.lite.shared.repository.ITranslateRepository
import kotlinx.coroutines.flow.first
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class FileService : KoinComponent {
    private val fileApi: FileApi by inject()
    private val translateRepository: ITranslateRepository by inject()
    private val logService: ILogService by inject()
    private val fileRepository: IFileRepository by inject()

    suspend fun loadFile(
        path: String,
        mimeType: String,
        outputFileName: String,
        message: (String) -> Unit,
        onFinished: () -> Unit,
        isDownload: Boolean = true,
        fileLoaded: ((bytes: ByteArray) -> Unit)? = null
    ) {
        try {
            // first() takes only the first emission. A null value is reported as a load failure,
            // and an empty flow throws, which the catch below handles.
            val fileData = fileApi.getFile(path)
                .first()
            if (fileData == null) {
                message(translateRepository.translate("failed_to_load_file"))
            } else {
                if (isDownload) {
                    fileRepository.saveBytesToFile(
                        byteArray = fileData,
                        mimeType = mimeType,
                        outputFileName = outputFileName,
                        success = { message(it) },
                        onFail = { message(it.orEmpty()) }
                    )
                }
                // fileLoaded gets the bytes whether or not they were saved, and only after the
                // save call returns.
                fileLoaded?.invoke(fileData)
            }
        } catch (e: Throwable) {
            message(translateRepository.translate("failed_to_load_file"))
            logService.log(e)
        } finally {
            onFinished()
        }
    }

    suspend fun openFile(
        bytes: ByteArray,
        mimeType: String,
        outputFileName: String,
        message: (String) -> Unit,
        onFinished: () -> Unit
    ) {
        try {
            // Same save path as in loadFile, but the bytes come from the caller, so no network
            // fetch happens.
            fileRepository.saveBytesToFile(
                byteArray = bytes,
                mimeType = mimeType,
                outputFileName = outputFileName,
                success = { message(it) },
                onFail = { message(it.orEmpty()) }
            )
        } catch (e: Throwable) {
            message(translateRepository.translate("failed_to_load_file"))
            logService.log(e)
        } finally {
            onFinished()
        }
    }
}
