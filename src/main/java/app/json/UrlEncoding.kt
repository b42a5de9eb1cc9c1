/*
 * A request encoding whose kind is always URL, with no other settings.
 */
package app.json

import com.yandex.xplat.common.RequestEncodingKind

public open class UrlEncoding public constructor() : RequestEncoding {
    public override val kind: RequestEncodingKind = RequestEncodingKind.URL

}
