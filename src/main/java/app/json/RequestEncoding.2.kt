/*
 * Tells request building whether parameters go URL-encoded or as a JSON body.
 */
package app.json

import com.yandex.xplat.common.RequestEncodingKind

interface RequestEncoding {
    val kind: RequestEncodingKind
}
