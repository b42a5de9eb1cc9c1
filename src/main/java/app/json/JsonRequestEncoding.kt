/*
 * Marks a request encoding as JSON by fixing its kind to JSON.
 */
package app.json

import com.yandex.xplat.common.RequestEncodingKind

public open class JsonRequestEncoding : RequestEncoding {
    override val kind: RequestEncodingKind = RequestEncodingKind.JSON
}
