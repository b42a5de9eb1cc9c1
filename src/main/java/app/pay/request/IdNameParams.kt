package app.pay.request

import app.json.JsonObject

/**
 * Id and name params.
 */
open class IdNameParams(
	private val id: String,
	private val name: String,
) {
	
	/**
	 * Converts object to JsonObject params.
	 */
	open fun toParams() = JsonObject()
		.putString("id", id)
		.putString("name", name)
	
}
