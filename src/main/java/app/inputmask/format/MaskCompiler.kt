/*
 * Normalizes a mask format string in four passes that compile runs in order: it checks brackets,
 * cuts the string into literal runs and bracketed blocks, splits square blocks where the character
 * class changes, and sorts the characters inside each square block. Curly blocks and literal runs
 * pass through the last two passes unchanged.
 */
package app.inputmask.format

import app.inputmask.format.MaskCompiler as Compiler

internal class MaskCompiler {

  /**
   * Escaped brackets neither open nor close a block, and a backslash escapes only the next char,
   * so two backslashes followed by '[' still open a block.
   */
  @Throws(Compiler.FormatError::class)
  private fun validateBrackets(string: String) {
    var isOpenedSquare = false
    var isOpenedCurly = false
    var isEscaped = false

    for (it in string.toCharArray()) {
      if ('\\' == it) {
        isEscaped = !isEscaped
        continue
      }

      if ('[' == it) {
        // This check runs before the escape test, so even an escaped '[' inside an open square
        // block throws.
        if (isOpenedSquare) throw Compiler.FormatError()
        if (!isEscaped) isOpenedSquare = true
      }

      if (']' == it && !isEscaped) {
        isOpenedSquare = false
      }

      if ('{' == it) {
        if (isOpenedCurly) throw Compiler.FormatError()
        if (!isEscaped) isOpenedCurly = true
      }

      if ('}' == it && !isEscaped) {
        isOpenedCurly = false
      }

      isEscaped = false
    }
  }

  /**
   * Cuts before each unescaped opening bracket and after each unescaped closing one; for example
   * "+7 [000]{-}x" gives "+7 ", "[000]", "{-}" and "x".
   */
  private fun splitIntoBlocks(formatString: String): List<String> {
    val result = mutableListOf<String>()
    var accumulator = ""
    var isEscaped = false

    for (it in formatString.toCharArray()) {
      if ('\\' == it && !isEscaped) {
        accumulator += it
        isEscaped = true
        continue
      }

      if (('[' == it || '{' == it) && !isEscaped) {
        if (accumulator.isNotEmpty()) {
          result.add(accumulator)
        }

        accumulator = ""
      }

      accumulator += it

      if ((']' == it || '}' == it) && !isEscaped) {
        result.add(accumulator)
        accumulator = ""
      }

      isEscaped = false
    }

    if (accumulator.isNotEmpty()) {
      result.add(accumulator)
    }

    return result
  }

  /**
   * Splits square blocks where the class changes among digits (0, 9), letters (A, a) and '-' or
   * '_'. For example "[00AA]" gives "[00]" then "[AA]", because 'A' arrives while the accumulator
   * already holds '0'.
   */
  private fun splitCharClasses(blocks: List<String>): List<String> {
    val result = mutableListOf<String>()

    for (block in blocks) {
      if (block.startsWith("[")) {
        var accumulator = ""

        for (char in block) {
          if (char == '[') {
            accumulator += char
            continue
          }
          // The ']' closes the block, and break drops anything after it.
          if (char == ']' && !accumulator.endsWith("\\")) {
            result.add(accumulator + char)
            break
          }
          if ((char == '0' || char == '9') && (accumulator.contains("A") || accumulator.contains("a") || accumulator.contains("-") || accumulator.contains("_"))) {
            result.add(accumulator + "]")
            accumulator = "[" + char
            continue
          }
          if ((char == 'A' || char == 'a') && (accumulator.contains("0") || accumulator.contains("9") || accumulator.contains("-") || accumulator.contains("_"))) {
            result.add(accumulator + "]")
            accumulator = "[" + char
            continue
          }
          if ((char == '-' || char == '_') && (accumulator.contains("0") || accumulator.contains("9") || accumulator.contains("A") || accumulator.contains("a"))) {
            result.add(accumulator + "]")
            accumulator = "[" + char
            continue
          }

          accumulator += char
        }
      } else {
        result.add(block)
      }
    }

    return result
  }

  /**
   * Sorts the characters of each square block by char code, so "[9090]" becomes "[0099]" and
   * blocks with the same characters compile to the same text.
   */
  private fun normalizeBlocks(blocks: List<String>): List<String> {
    return blocks.map {
      var chars = it

      if (chars.startsWith("[")) {
        // In the last branch, "[-_]" becomes "[aA]", sorts to "[Aa]" and is restored to "[_-]".
        chars = when {
          chars.contains("0") || chars.contains("9") -> "[${chars.replace("[", "").replace("]", "").toCharArray().sorted().joinToString("")}]"
          chars.contains("a") || chars.contains("A") -> "[${chars.replace("[", "").replace("]", "").toCharArray().sorted().joinToString("")}]"
          // '_' and '-' stand in as 'A' and 'a' while sorting, then are restored
          else -> "[${chars.replace("[", "")
              .replace("]", "")
              .replace("_", "A")
              .replace("-", "a")
              .toCharArray()
              .sorted()
              .joinToString("")}]"
              .replace("A", "_")
              .replace("a", "-")
        }
      }

      return@map chars
    }
  }

  @Throws(Compiler.FormatError::class)
  fun compile(formatString: String): String {
    // Validation runs first, so the splitting passes only see strings that passed the bracket
    // check.
    validateBrackets(formatString)
    return normalizeBlocks(splitCharClasses(splitIntoBlocks(formatString))).joinToString("")
  }

  /**
   * Thrown for a format string whose brackets are nested or misplaced.
   */
  class FormatError : Exception()
}
