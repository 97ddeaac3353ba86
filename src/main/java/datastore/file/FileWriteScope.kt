/*
 * Writes a value to the file by serializing it through a wrapped output stream; a
 * FileNotFoundException is rethrown as a storage exception that names the parent directory.
 */
package datastore.file

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream

internal class FileWriteScope<T>(file: File, serializer: DataSerializer<T>) :
    AbstractFileStorage<T>(file, serializer), WriteScope<T> {

    override suspend fun writeData(data: T) {
        this.checkNotClosed()
        runFileOperation(this.file) {
            try {
                FileOutputStream(this.file).use { stream ->
                    this.serializer.write(data, FileOutputWrapper(stream))
                    // Forces the written bytes to the storage device before the stream closes.
                    stream.fd.sync()
                }
            } catch (e: Exception) {
                throw if (e is FileNotFoundException) StorageExceptions.createFileNotFoundException(
                    this.file.parent,
                    e
                ) else e
            }
        }
    }
}
