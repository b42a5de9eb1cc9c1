/*
 * Private key parameters built from three byte seeds, each stored as a copy, whose encoding is
 * their plain concatenation.
 */
package app.keys;

import org.bouncycastle.pqc.crypto.bike.BIKEParameters;
import org.bouncycastle.util.Arrays;

public class PrivateKeyParams extends AsymmetricKeyBase {

    private byte[] seedA, seedB, seedC;

    /**
     * Each seed goes through Arrays.clone before it is stored.
     */
    public PrivateKeyParams(BIKEParameters params, byte[] a, byte[] b, byte[] c) {
        super(true, params);

        seedA = Arrays.clone(a);
        seedB = Arrays.clone(b);
        seedC = Arrays.clone(c);
    }

    /**
     * The output is seedA, then seedB, then seedC with no length markers; for example, seeds of 2,
     * 3 and 4 bytes give 9 bytes, so a decoder must know each size.
     */
    public byte[] getEncoded() {
        return Arrays.concatenate(
                Arrays.concatenate(seedA, seedB),
                seedC);
    }
}
