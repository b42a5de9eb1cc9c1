/*
 * Derives sizes from six constructor integers and builds a polynomial over GF(2); every field is
 * set once, in the constructor.
 */
package app.keys;

import org.bouncycastle.pqc.legacy.math.linearalgebra.GF2mField;
import org.bouncycastle.pqc.legacy.math.linearalgebra.PolynomialGF2mSmallM;

class CipherState {
    public CipherState(int pGenRand, int pPoly, int pBeta, int pT,
                       int pK, int pA) {

        this.length = pGenRand;
        this.width = pPoly;
        // Integer division truncates, so a width of 7 gives halfWidth 3.
        this.halfWidth = this.width / 2;
        this.depth = pBeta;
        this.height = pT;
        this.rounds = pK;
        this.bitLength = pA;

        // height / 8 truncates (12 gives 1), whereas lengthBytes below rounds up: a length of 12
        // gives (12 + 7) / 8 = 2.
        heightBytes = height / 8;
        // byte count of length, rounded up
        lengthBytes = (length + 7) / 8;

        hasher = new GF2mField(1);
        // The constructor yields the monomial x^length, and addMonomial(0) adds the constant term,
        // giving x^length + 1.
        engine = new PolynomialGF2mSmallM(hasher, length).addMonomial(0);
    }

    private final PolynomialGF2mSmallM engine;
    private GF2mField hasher;

    private int length;

    private int width;
    private int halfWidth;

    private int height;
    private int heightBytes;
    private int depth;
    private int rounds;
    private int bitLength;
    private int lengthBytes;
}
