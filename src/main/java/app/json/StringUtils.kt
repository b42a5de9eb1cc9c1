/*
 * Top-level string helpers, exposed to Java as the class StringUtils.
 */
@file:JvmName("StringUtils")

package app.json

import com.yandex.xplat.common.split

public fun isNullOrEmpty(value: kotlin.String?): kotlin.Boolean = value == null || value.length == 0

public fun quote(value: kotlin.String): kotlin.String = "\"$value\""

public fun replace(value: kotlin.String, substr: kotlin.String, newSubstr: kotlin.String): kotlin.String {
    // Splits value on substr with the common split helper and joins the pieces back with newSubstr
    // between them.
    return split(value, substr).joinToString(newSubstr)
}
