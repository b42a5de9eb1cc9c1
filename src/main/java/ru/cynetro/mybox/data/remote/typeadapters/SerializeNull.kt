package ru.cynetro.mybox.data.remote.typeadapters

/**
 * Поле, которое сериализуется даже со значением null
 */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class SerializeNull
