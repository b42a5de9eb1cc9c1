/*
 * Log tag constants; only errorTag is visible outside the companion.
 */
package app.pay.request

open class LogTags {
	
	companion object {
		
		private val infoTag = "generic_info"
		
		private val warnTag = "generic_warn"
		
		val errorTag = "generic_error"
		
	}
	
}
