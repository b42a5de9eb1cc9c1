package ru.cynetro.mybox.data.remote.entity

/**
 * All entities (data transfer objects) consumed by API implement this interface.
 */
interface ApiEntity
