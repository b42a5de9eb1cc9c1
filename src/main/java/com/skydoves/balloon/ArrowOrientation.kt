package com.skydoves.balloon

/**
 * Arrow orientation of the balloon.
 */
enum class ArrowOrientation {

  /** Orientate to arrow bottom of the balloon. */
  BOTTOM,

  /** Orientate to arrow top of the balloon. */
  TOP,

  /** Orientate to arrow at the start side of the balloon. */
  START,

  /** Orientate to arrow at the end side of the balloon. */
  END;

  internal companion object {

    /** When [isFlipped], switches [START] to [END] and vice versa; other orientations stay. */
    fun ArrowOrientation.flipIf(isFlipped: Boolean): ArrowOrientation {
      // Applying the flip twice returns the original orientation, since only START and END swap.
      return if (isFlipped) {
        when (this) {
          START -> END
          END -> START
          else -> this
        }
      } else {
        this
      }
    }
  }
}
