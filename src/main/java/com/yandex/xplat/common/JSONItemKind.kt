package com.yandex.xplat.common

/**
 * The kind of a JSON item; JsonItem subclasses fix theirs at construction.
 */
enum class JSONItemKind {
    INTEGER,
    DOUBLE,
    STRING,
    BOOLEAN,
    NULL,
    ARRAY,
    MAP,
}
