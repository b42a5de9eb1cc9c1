/*
 * Nutrition values held as nullable doubles, each defaulting to null in the constructor.
 */
package ru.cynetro.mybox.data.remote.entity

data class NutritionFactsEntity(
    val proteins: Double? = null,
    val lipides: Double? = null,
    val glucides: Double? = null,
    val calories: Double? = null,
) : ApiEntity
