/*
 * Compile-time constants for build and store flags, the privacy policy address, map zoom levels,
 * HTTP header names and chat settings.
 */
package ru.cynetro.mybox.utils

/**
 * Exactly one build flag and one store flag below is true; being const, their values are inlined
 * where they are used.
 */
const val APP_BUILD_IS_RELEASE = true
const val APP_BUILD_IS_DEBUG = false
const val APP_BUILD_IS_INTERNAL = false

const val APP_STORE_IS_GOOGLE = true
const val APP_STORE_IS_RUSTORE = false
const val APP_STORE_IS_HUAWEI = false

const val PRIVACY_POLICE_URL = "https://shop.example/upload/privacy-policy"

const val DEFAULT_MAP_ZOOM = 12f
const val DEFAULT_DELIVERY_ADDRESS_ZOOM = 16f
const val DEFAULT_PICK_POINT_ZOOM = 12f

const val HEADER_AUTH_TOKEN = "Authorization"
const val HEADER_DEVICE_ID = "DeviceId"
const val HEADER_VERSION = "Version"
const val HEADER_PLATFORM = "PlatformId"
const val HEADER_U_KIT = "X-Ukit-Token"

const val WEBIM_LOCATION_NAME = "mobile"
const val WEBIM_ACCOUNT_NAME = "YOUR_WEBIM_ACCOUNT_NAME"

const val NON_BREAKING_SPACE = "\u00a0"
