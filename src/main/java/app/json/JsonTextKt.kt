/*
 * True when the text starts with "{" after trimming whitespace, so "  {}" is true and "[1]" is
 * false.
 */
package app.json

val String.isObjectRepresentation get() = trim().startsWith("{")
