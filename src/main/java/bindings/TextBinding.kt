package bindings

/**
 * Holds a text value for a view: bindText stores it, update applies it to the view.
 */
interface TextBinding {
    fun update()

    fun bindText(value: String?)
}
