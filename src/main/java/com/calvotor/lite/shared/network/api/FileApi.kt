/*
 * Downloads the file at the given path under file-download/ as raw bytes, returned as a flow.
 */
package com.calvotor.lite.shared.network.api

import io.ktor.http.HttpMethod
import kotlinx.coroutines.flow.Flow

class FileApi : Api() {
    fun getFile(path: String): Flow<ByteArray> {
        return dataRequestFlowWithByteResponse("file-download/$path", HttpMethod.Get)
    }

}
