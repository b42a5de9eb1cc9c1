package app.keys;

import util.ByteArrays;

public class PrivateKeyParams extends AsymmetricKeyBase {

    private byte[] seedA, seedB, seedC;

    /**
     * Each seed goes through ByteArrays.copy before it is stored.
     */
    public PrivateKeyParams(KeyParams params, byte[] a, byte[] b, byte[] c) {
        super(true, params);

        seedA = ByteArrays.copy(a);
        seedB = ByteArrays.copy(b);
        seedC = ByteArrays.copy(c);
    }

    /**
     * The seeds are joined as A, B, then C, so reordering these calls changes the encoded layout.
     */
    public byte[] getEncoded() {
        return ByteArrays.concat(
                ByteArrays.concat(seedA, seedB),
                seedC);
    }
}
