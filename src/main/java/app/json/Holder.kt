/*
 * Holds one reference fixed at construction; the object it points to may still be mutable.
 */
package app.json

public open class Holder<T> public constructor(value: T) {
    public val value: T

    init {
    this.value  = value
  }

}
