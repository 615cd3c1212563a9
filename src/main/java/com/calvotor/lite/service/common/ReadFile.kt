/*
 * Reads the whole file at the given path into a byte array.
 */
package com.calvotor.lite.service.common

import com.calvotor.lite.shared.IReadFile

import java.io.File

class ReadFile : IReadFile {
    override fun readFile(path: String) = File(path).readBytes()
}
