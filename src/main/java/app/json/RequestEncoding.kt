/*
 * Identifies how a request is encoded through a single kind value.
 */
package app.json

import com.yandex.xplat.common.RequestEncodingKind

public interface RequestEncoding {
    public val kind: RequestEncodingKind
}
