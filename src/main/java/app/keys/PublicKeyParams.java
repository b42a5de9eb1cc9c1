package app.keys;

import org.bouncycastle.pqc.crypto.bike.BIKEParameters;
import org.bouncycastle.util.Arrays;

public class PublicKeyParams extends AsymmetricKeyBase {

    byte[] keyBytes;

    public PublicKeyParams(BIKEParameters params, byte[] key) {
        super(false, params);
        this.keyBytes = Arrays.clone(key);
    }

    /**
     * Hands out Arrays.clone of keyBytes rather than the field reference.
     */
    public byte[] getEncoded() {
        return Arrays.clone(keyBytes);
    }
}
