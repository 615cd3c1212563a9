/*
 * Abstracts reading a file's bytes by path; the result is nullable.
 */
package com.calvotor.lite.shared

interface IReadFile {

    fun readFile(path: String): ByteArray?
}
