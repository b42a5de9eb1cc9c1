/*
 * Gson factory that looks for fields marked with SerializeNull on the requested class. When it
 * finds any, it wraps the class in NonNullableFieldsAdapter. Fields keyed by their JSON name are
 * then split into those whose nulls must stay and those whose nulls get dropped.
 */
package ru.cynetro.mybox.data.remote.typeadapters

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Field

/**
 * Фабрика адаптеров: null-значения сериализуются только для полей, помеченных [SerializeNull]
 */
class SerializableAsNullConverter : TypeAdapterFactory {

    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        // Only fields declared directly on the raw class are inspected. Fields inherited from
        // superclasses are not.
        val allFields = type.rawType.declaredFields

        val nonNullableFields = allFields
            .filter { it.declaredAnnotations.filterIsInstance<SerializeNull>().isNotEmpty() }
            .map { serializedName(it) }

        // For example, with fields a, b and c where only b carries SerializeNull, this list is a
        // and c, and those are the names whose nulls the adapter removes.
        val allNullableFields = allFields.map { serializedName(it) } - nonNullableFields
        // Returning null makes Gson fall through to the next factory, so classes without any
        // SerializeNull field keep their normal handling.
        if (nonNullableFields.isEmpty()) return null

        return NonNullableFieldsAdapter(gson, this, type, allNullableFields)
    }

    private fun serializedName(field: Field) = field
        .declaredAnnotations.filterIsInstance<SerializedName>().firstOrNull()?.value
        ?: field.name
}
