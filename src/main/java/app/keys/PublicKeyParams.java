package app.keys;

import util.ByteArrays;

public class PublicKeyParams extends AsymmetricKeyBase {

    byte[] keyBytes;

    public PublicKeyParams(KeyParams params, byte[] key) {
        super(false, params);
        this.keyBytes = ByteArrays.copy(key);
    }

    /**
     * Hands out ByteArrays.copy of keyBytes rather than the field reference.
     */
    public byte[] getEncoded() {
        return ByteArrays.copy(keyBytes);
    }
}
