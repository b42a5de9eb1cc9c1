package app.keys;

import keyparams.AsymmetricParameter;

/**
 * Keeps the key parameters next to the private/public flag that is passed to the superclass.
 */
public class AsymmetricKeyBase extends AsymmetricParameter {
    public AsymmetricKeyBase(boolean isPrivateKey,
                             KeyParams params) {
        super(isPrivateKey);

        this.params = params;
    }

    public KeyParams getParams() {
        return params;
    }

    private KeyParams params;
}
