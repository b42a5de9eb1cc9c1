package app.inapp.validation

import java.io.StringReader
import javax.xml.parsers.SAXParserFactory
import org.xml.sax.InputSource

/**
 * Validates that an XML string is well-formed using SAX parsing.
 * Does not validate against any schema or DTD.
 */
class XmlWellFormednessChecker {

    fun isWellFormed(xml: String): Boolean {
        // Any thrown exception, not only a SAX parse error, is caught here and reported as not
        // well-formed.
        return runCatching {
            val reader = SAXParserFactory.newInstance()
                .newSAXParser()
                .xmlReader
            // External entities and DTDs are never fetched; they resolve to empty input.
            reader.setEntityResolver { _, _ -> InputSource(StringReader("")) }
            reader.parse(InputSource(StringReader(xml)))
            true
        }.getOrDefault(false)
    }
}
