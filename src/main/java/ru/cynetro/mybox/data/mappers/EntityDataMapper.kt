/*
 * Converts entities to models: subclasses supply map, which may return null, and the list and
 * nullable helpers build on it, dropping null results from lists.
 */
package ru.cynetro.mybox.data.mappers

abstract class EntityDataMapper<E, M> {
    abstract fun map(entity: E): M?

    fun mapList(entities: List<E>): List<M> {
        return entities.mapNotNull { map(it) }
    }

    fun mapListOrEmpty(list: List<E>?): List<M> {
        return list?.mapNotNull { mapNullable(it) } ?: listOf()
    }

    fun mapListOrNull(list: List<E>?): List<M>? {
        return list?.let { mapList(it) }
    }

    /**
     * Throws RequiredFieldException with fieldName when o is null or when map returns null for it.
     */
    fun mapRequired(o: E?, fieldName: String): M {
        return mapNullable(o)
            ?: throwRequiredField(fieldName)
    }

    fun mapNullable(o: E?): M? {
        return o?.let { map(it) }
    }

    fun throwRequiredField(fieldName: String): Nothing {
        throw RequiredFieldException(fieldName)
    }

    class RequiredFieldException(fieldName: String) : IllegalStateException("required field is null: $fieldName")
}
