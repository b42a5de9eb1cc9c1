/*
 * Access and refresh tokens plus string expiry; only isNewUser is nullable.
 */
package ru.cynetro.mybox.data.remote.entity

data class AuthTokenEntity(
    val accessToken: String,
    val expiresIn: String,
    val refreshToken: String,
    val isNewUser: Boolean?
) : ApiEntity
