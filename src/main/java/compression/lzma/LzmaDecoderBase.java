/*
 * Keeps the decoder's shared model: the four latest distances, the state number and the adaptive
 * probability arrays, plus nested holders for length and literal probabilities. reset()
 * reinitializes every top-level array through RangeCoder.initProbs and clears reps and state.
 * Subclasses reset their nested holders themselves.
 */
package compression.lzma;

import org.tukaani.xz.rangecoder.RangeCoder;

/**
 * LZMA base decoder class
 */
abstract class LzmaDecoderBase {
    /**
     * reps[0] is the distance window.repeat copies from; reps[1] to reps[3] hold earlier
     * distances.
     */
    final int[] reps = new int[4];
    final DecoderState state = new DecoderState();

    /**
     * Rows are indexed by the state number (0 to 11) and columns by position state, which posMask
     * keeps below 16 only while pb is 4 or less.
     */
    final short[][] isMatch = new short[12][16];
    final short[] isRep = new short[12];
    final short[] isRepG0 = new short[12];
    final short[] isRepG1 = new short[12];
    final short[] isRepG2 = new short[12];
    final short[][] isRep0Long = new short[12][16];
    final short[][] posSlot = new short[4][64];
    /**
     * Holds one reverse bit tree for each distance slot from 4 to 13. Slot s has (s >> 1) - 1
     * extra bits, so slot 4 gets 2 entries and slot 13 gets 32.
     */
    final short[][] posDecoders = {
            new short[2], new short[2], new short[4],
            new short[4], new short[8], new short[8],
            new short[16], new short[16], new short[32], new short[32]
    };
    final short[] alignDecoder = new short[16];

    final int posMask;

    /**
     * Creates the probability tables; {@code pb} sets the position mask.
     */
    LzmaDecoderBase(int pb) {
        // For pb = 2 the mask is 3, so posState is the low two bits of the window position.
        posMask = (1 << pb) - 1;
    }

    /**
     * Computes position state for specified length.
     */
    static final int lenToPosState(int len) {
        // Lengths 2, 3 and 4 map to rows 0, 1 and 2; every length from 5 up shares row 3 of
        // posSlot.
        return len < 6 ? len - 2 : 3;
    }

    void reset() {
        reps[0] = 0;
        reps[1] = 0;
        reps[2] = 0;
        reps[3] = 0;

        state.reset();

        for (int i = 0; i < isMatch.length; i++) {
            RangeCoder.initProbs(isMatch[i]);
        }

        RangeCoder.initProbs(isRep);
        RangeCoder.initProbs(isRepG0);
        RangeCoder.initProbs(isRepG1);
        RangeCoder.initProbs(isRepG2);

        for (int i = 0; i < isRep0Long.length; i++) {
            RangeCoder.initProbs(isRep0Long[i]);
        }

        for (int i = 0; i < posSlot.length; i++) {
            RangeCoder.initProbs(posSlot[i]);
        }

        for (int i = 0; i < posDecoders.length; i++) {
            RangeCoder.initProbs(posDecoders[i]);
        }
        RangeCoder.initProbs(alignDecoder);
    }

    /**
     * Probabilities for match length decoding
     */
    abstract class LenCoder {
        final short[] choice = new short[2];
        final short[][] lowCoder = new short[16][8];
        final short[][] midCoder = new short[16][8];
        final short[] highCoder = new short[256];

        void reset() {
            RangeCoder.initProbs(choice);
            int i;
            for (i = 0; i < lowCoder.length; i++) {
                RangeCoder.initProbs(lowCoder[i]);
            }
            for (i = 0; i < lowCoder.length; i++) {
                RangeCoder.initProbs(midCoder[i]);
            }
            RangeCoder.initProbs(highCoder);
        }
    }

    /**
     * Probabilities for literal decoding
     */
    abstract class LiteralCoder {
        private final int literalContextBits;
        private final int literalPosMask;

        LiteralCoder(int lc, int lp) {
            this.literalContextBits = lc;
            this.literalPosMask = (1 << lp) - 1;
        }

        final int getIndex(int previousByte, int pos) {
            // Example with lc = 3, lp = 0 and previous byte 0xA5 (165): 165 >> 5 = 5, so set 5 is
            // used; lp places the low position bits above those context bits.
            return ((pos & literalPosMask) << literalContextBits) + (previousByte >> (8 - literalContextBits));
        }

        abstract class LiteralProbs {
            /**
             * The 0x300 entries cover the 0x100 contexts for plain literals plus the offset-based
             * contexts used when a match byte guides decoding.
             */
            final short[] probs = new short[0x300];

            void reset() {
                RangeCoder.initProbs(probs);
            }
        }
    }
}
