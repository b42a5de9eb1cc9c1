/*
 * An open subclass of ComparatorUtils that adds no members.
 */
package comparison

open class ComparatorUtilsChild : ComparatorUtils()
