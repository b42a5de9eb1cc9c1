/*
 * An open subclass of ComparatorUtilsChild that adds no members of its own.
 */
package comparison

open class ComparatorUtilsLeaf : ComparatorUtilsChild()
