/*
 * Decodes LZMA data into an LZ window. decode() loops while the window has space, and at each
 * position an isMatch bit chooses between a literal and a copy. A copy takes its length from one
 * of two length decoders and its distance from reps[0], then window.repeat performs it. The state,
 * reps and probability arrays live in LzmaDecoderBase and are shared by the nested decoders. The
 * constructor calls reset, so every table starts initialized.
 */
package compression.lzma;

import org.tukaani.xz.lz.LZDecoder;

import org.tukaani.xz.rangecoder.RangeDecoder;

import java.io.IOException;

/**
 * LZMA decoder
 */
public final class LzmaDecoder extends LzmaDecoderBase {
    private final RangeDecoder rangeDecoder;
    private final LZDecoder window;
    private final LiteralDecoder literalDecoder;
    /**
     * Separate tables let match lengths and repeat lengths adapt independently; reset() clears
     * both.
     */
    private final LenDecoder matchLenDecoder = new LenDecoder();
    private final LenDecoder repLenDecoder = new LenDecoder();

    /**
     * Constructor.
     *
     * @param window    decoded data window
     * @param lc        number of bits to encode literal context
     * @param lp        number of bits to encode position in literal context
     * @param pb        number of bits to encode position in index context
     */
    public LzmaDecoder(LZDecoder window, RangeDecoder rangeDecoder, int lc, int lp, int pb) {
        super(pb);
        this.window = window;
        this.rangeDecoder = rangeDecoder;
        this.literalDecoder = new LiteralDecoder(lc, lp);
        reset();
    }

    private int decodeMatch(int posState) throws IOException {
        state.updateRep();

        // Shift the previous distances to make room for the new one
        reps[3] = reps[2];
        reps[2] = reps[1];
        reps[1] = reps[0];

        int len = matchLenDecoder.decode(posState);
        int posSlot = rangeDecoder.decodeBitTree(this.posSlot[lenToPosState(len)]);
        if (posSlot < 4) {
            reps[0] = posSlot;
        } else {
            // Example: slot 9 gives 3 extra bits and a base of (2 | 1) << 3 = 24, and the reverse
            // tree posDecoders[5] adds 0 to 7, so the distance is 24 to 31.
            int numDirectBits = (posSlot >> 1) - 1;
            reps[0] = ((2 | (posSlot & 1)) << numDirectBits);
            if (posSlot < 14) {
                reps[0] |= rangeDecoder.decodeReverseBitTree(posDecoders[posSlot - 4]);
            } else {
                // From slot 14 on, the extra bits above the low four are read directly and the low
                // four come from alignDecoder; slot 14 has a base of 128, then two direct bits
                // shifted left by four, then four aligned bits.
                reps[0] |= rangeDecoder.decodeDirectBits(numDirectBits - 4) << 4;
                reps[0] |= rangeDecoder.decodeReverseBitTree(alignDecoder);
            }
        }
        return len;
    }

    /**
     * Returns 1 for a short repeat of reps[0]. Otherwise it moves the chosen distance to reps[0]:
     * reps a, b, c, d with both G1 and G2 bits set become d, a, b, c. When isRepG0 is 0 but
     * isRep0Long is 1, reps stay unchanged and repLenDecoder supplies the length.
     */
    private int decodeRep(int posState) throws IOException {
        if (rangeDecoder.decodeBit(isRepG0, state.getState()) == 0) {
            if (rangeDecoder.decodeBit(isRep0Long[state.getState()], posState) == 0) {
                state.updateShortRep();
                return 1;
            }
        } else {
            int distance;
            if (rangeDecoder.decodeBit(isRepG1, state.getState()) == 0) {
                distance = reps[1];
            } else {
                if (rangeDecoder.decodeBit(isRepG2, state.getState()) == 0) {
                    distance = reps[2];
                } else {
                    distance = reps[3];
                    reps[3] = reps[2];
                }
                reps[2] = reps[1];
            }
            reps[1] = reps[0];
            reps[0] = distance;
        }
        state.updateMatch();
        return repLenDecoder.decode(posState);
    }

    /**
     * Reset
     */
    @Override
    public void reset() {
        super.reset();
        literalDecoder.reset();
        matchLenDecoder.reset();
        repLenDecoder.reset();
    }

    /**
     * Decoding.
     *
     * @throws IOException arithmetic decoder error
     */
    public void decode() throws IOException {
        // Finishes a copy that the previous call could not fit before the window filled.
        window.repeatPending();
        while (window.hasSpace()) {
            int posState = window.getPos() & posMask;

            if (rangeDecoder.decodeBit(isMatch[state.getState()], posState) == 0) {
                literalDecoder.decode();
                continue;
            }

            int len;
            if (rangeDecoder.decodeBit(isRep, state.getState()) == 0) {
                len = decodeMatch(posState);
            } else {
                len = decodeRep(posState);
            }
            // Copies len bytes from distance reps[0]; if the window fills first, the remainder
            // waits for repeatPending on the next call.
            window.repeat(reps[0], len);
        }

        rangeDecoder.normalize();
    }

    /**
     * True only when reps[0] holds -1, with all bits set.
     */
    public boolean isFinished() {
        return reps[0] == -1;
    }

    private class LenDecoder extends LenCoder {
        int decode(int posState) throws IOException {
            // A choice[0] bit of 0 gives lengths 2 to 9 from an 8-entry tree, and a choice[1] bit
            // of 0 gives 10 to 17; otherwise the 256-entry tree gives 18 to 273.
            if (rangeDecoder.decodeBit(choice, 0) == 0) {
                return rangeDecoder.decodeBitTree(lowCoder[posState]) + 2;
            }
            int symbol = 2 + 8;
            if (rangeDecoder.decodeBit(choice, 1) == 0) {
                symbol += rangeDecoder.decodeBitTree(midCoder[posState]);
            } else {
                symbol += 8 + rangeDecoder.decodeBitTree(highCoder);
            }
            return symbol;
        }
    }

    private class LiteralDecoder extends LiteralCoder {
        private final LiteralDecoderState[] literalStates;

        LiteralDecoder(int lc, int lp) {
            super(lc, lp);
            this.literalStates = new LiteralDecoderState[1 << (lc + lp)];
            for (int i = 0; i < literalStates.length; i++) {
                literalStates[i] = new LiteralDecoderState();
            }
        }

        void decode() throws IOException {
            // getByte(0) is the byte written last, so the previous byte and the position together
            // choose the probability set.
            int i = getIndex(window.getByte(0), window.getPos());
            literalStates[i].decode();
        }

        void reset() {
            for (int i = 0; i < literalStates.length; i++) {
                literalStates[i].reset();
            }
        }

        private class LiteralDecoderState extends LiteralProbs {
            void decode() throws IOException {
                // symbol starts at 1 so that its top bit counts the bits read; after eight bits it
                // lies in 0x100 to 0x1FF, and the byte cast keeps the low eight.
                int symbol = 1;
                if (state.isLiteral()) {
                    do {
                        symbol = (symbol << 1) | rangeDecoder.decodeBit(probs, symbol);
                    } while (symbol < 0x100);
                } else {
                    int matchByte = window.getByte(reps[0]);
                    int offset = 0x100;
                    int matchBit;
                    int bit;
                    do {
                        matchByte <<= 1;
                        matchBit = matchByte & offset;
                        bit = rangeDecoder.decodeBit(probs, offset + matchBit + symbol);
                        symbol = (symbol << 1) | bit;
                        // While decoded bits equal the match byte's bits, offset stays 0x100 and
                        // contexts include matchBit; at the first mismatch offset becomes 0 and
                        // the remaining bits use plain contexts.
                        offset &= ~matchBit ^ -bit;
                    } while (symbol < 0x100);
                }
                window.putByte((byte) symbol);
                state.updateLiteral();
            }
        }
    }
}
