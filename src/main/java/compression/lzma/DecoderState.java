/*
 * Holds the LZMA state number, 0 to 11, which selects probability rows; literal updates lower it,
 * and every match-type update sets it to 7 or above.
 */
package compression.lzma;

final class DecoderState {

    private int state;

    int getState() {
        return state;
    }

    boolean isLiteral() {
        return state < 7;
    }

    void reset() {
        state = 0;
    }

    /**
     * Example: 8 becomes 5, 11 becomes 5, 2 becomes 0.
     */
    void updateLiteral() {
        if (state <= 3) {
            state = 0;
        } else if (state <= 9) {
            state -= 3;
        } else {
            state -= 6;
        }
    }

    void updateMatch() {
        state = state < 7 ? 8 : 11;
    }

    void updateRep() {
        state = state < 7 ? 7 : 10;
    }

    void updateShortRep() {
        state = state < 7 ? 9 : 11;
    }

}
