/*
 * Declares the file operations shared code needs, each platform supplying its own implementation;
 * callers choose between callback-based saving and direct writes that may throw.
 */
package com.calvotor.lite.shared.repository

import java.io.IOException

/**
 * Интерфейс должен быть реализован для каждой платформы отдельно.
 */
interface IFileRepository {
    fun checkFileExists(fileName: String): Boolean
    fun filePathFromFileName(fileName: String): String
    fun saveBytesToFile(byteArray: ByteArray, mimeType: String?, outputFileName: String?, success: (String) -> Unit, onFail: (String?) -> Unit)
    @Throws(IOException::class)
    fun writeBytesToFile(byteArray: ByteArray, fileName: String)
    fun readFile(fileName: String): ByteArray
}
