/*
 * Parses the user profile response, reading the shared status first. Only after flatMap passes it
 * on does it read the name, uid and optional avatar URLs under data.
 */
package com.yandex.xplat.yandex.pay

import com.yandex.xplat.common.dive
import com.yandex.xplat.common.orNull
import app.json.JsonItem
import app.json.Outcome

open class UserProfileResponse(
        status: String,
        code: Int,
        val name: String,
        val uid: String,
        val hiDpiUrl: String?,
        val loDpiUrl: String?
) : PayApiStatus(status, code) {
    companion object {
        fun fromJSONItem(json: JsonItem): Outcome<UserProfileResponse> {
            return PayApiStatus.parse(json)
                    .flatMap { status -> json.dive {
                        val obj = it.requireMap()
                        val data = obj.require("data").requireMap()
                        val name = data.requireString("name")
                        val uid = data.requireString("uid")
                        // The avatar is optional: orNull turns each lookup into a nullable value,
                        // so without an avatar map both URLs stay null while name and uid are
                        // still required.
                        val avatarUrl = data.find("avatar")?.asMap().orNull()
                        val hiDpiUrl = avatarUrl?.getString("hidpiUrl").orNull()
                        val loDpiUrl = avatarUrl?.getString("lodpiUrl").orNull()
                        UserProfileResponse(status.status, status.code, name, uid, hiDpiUrl, loDpiUrl)
                    } }
        }
    }
}
