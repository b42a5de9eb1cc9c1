package app.datastore

import androidx.datastore.core.Serializer
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

/**
 * Interface that defines how to serialize and deserialize data for
 * `DataStore`.
 */
public interface DataSerializer<T> : Serializer<T> {

    /**
     * Function that defines how to read and deserialize data.
     * @param input `InputStream` that contains the serialized
     * data to be deserialized and read from.
     * @return The data that has been read and deserialized.
     */
    override suspend fun readFrom(input: InputStream): T

    /**
     * Function that defines how to serialize and write data.
     * @param t Data to serialize.
     * @param output `OutputStream` to write the serialized data
     * to.
     * @throws IOException Thrown when writing the serialized data
     * to the `OutputStream` fails.
     */
    @Throws(IOException::class)
    override suspend fun writeTo(t: T, output: OutputStream)

    /**
     * The default value of the data.
     */
    override val defaultValue: T
}
