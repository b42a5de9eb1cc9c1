/*
 * Retrofit converter factory that turns enum values into request strings, such as query or path
 * parameters. Each constant is sent under its Gson SerializedName value, so the request uses the
 * same name that Gson would write in a body.
 */
package ru.cynetro.mybox.data.remote.typeadapters

import com.google.gson.annotations.SerializedName

import retrofit2.Converter
import retrofit2.Retrofit

import java.lang.reflect.Type

class EnumConverterFactory : Converter.Factory() {

    private fun <E : Enum<*>> getSerializedNameValue(e: E): String {
        return try {
            val field = e.javaClass.getField(e.name)
            val annotation = field.getAnnotation(SerializedName::class.java)
            // The enum constant is a public static field named after the constant. For a constant
            // ACTIVE annotated with SerializedName("active"), this returns "active". Without the
            // annotation it returns "ACTIVE".
            annotation?.value ?: e.name
        } catch (ignored: Exception) {
            ignored.printStackTrace()
            e.name
        }
    }

    override fun stringConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<*, String>? {
        return if (type is Class<*> && type.isEnum) {
            Converter<Any, String> { value -> getSerializedNameValue(value as Enum<*>)}
        } else null

        // Returning null indicates it can't handle this type.
    }
}
