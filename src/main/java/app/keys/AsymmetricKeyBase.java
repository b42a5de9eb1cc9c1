/*
 * Base for the key parameter classes: it stores the BIKE parameter set, while the superclass
 * records whether the key is private.
 */
package app.keys;

import org.bouncycastle.crypto.params.AsymmetricKeyParameter;
import org.bouncycastle.pqc.crypto.bike.BIKEParameters;

public class AsymmetricKeyBase extends AsymmetricKeyParameter {
    public AsymmetricKeyBase(boolean isPrivateKey,
                             BIKEParameters params) {
        super(isPrivateKey);

        this.params = params;
    }

    public BIKEParameters getParams() {
        return params;
    }

    private BIKEParameters params;
}
