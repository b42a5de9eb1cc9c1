/*
 * Holds a dimension, two short matrices and a short permutation as a key specification, and its
 * getters return each one unchanged.
 */
package security.keyspec;

import java.security.spec.KeySpec;

public class KeyMaterialSpec implements KeySpec {
    private int dimension;
    private short[][] matrixS;
    private short[] permutation;
    private short[][] matrixT;

    /**
     * Keeps the caller's array references without copying, so later changes to those arrays show
     * through the getters.
     */
    public KeyMaterialSpec(int dimension, short[][] matrixS, short[][] matrixT, short[] permutation) {
        this.dimension = dimension;
        this.matrixS = matrixS;
        this.matrixT = matrixT;
        this.permutation = permutation;
    }

    public short[][] getMatrixS() {
        return this.matrixS;
    }

    public short[] getPermutation() {
        return this.permutation;
    }

    public short[][] getMatrixT() {
        return this.matrixT;
    }

    public int getDimension() {
        return this.dimension;
    }
}
