/*
 * Converts SPHINCS+ keys between their standard byte encodings and Bouncy Castle key objects, as
 * the service half that a java.security.KeyFactory delegates to. Private keys come in as PKCS#8
 * bytes and public keys as X.509 SubjectPublicKeyInfo bytes. Both engine paths parse the ASN.1
 * structure and pass it to generatePrivate or generatePublic, which are also the
 * AsymmetricKeyInfoConverter entry points for callers that already hold parsed key info.
 * engineGetKeySpec goes the other way and wraps a key's getEncoded bytes in the matching spec. The
 * class has no fields, so no state carries between calls.
 */
package app.crypto;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactorySpi;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.jcajce.provider.util.AsymmetricKeyInfoConverter;
import org.bouncycastle.pqc.jcajce.provider.sphincsplus.BCSPHINCSPlusPrivateKey;
import org.bouncycastle.pqc.jcajce.provider.sphincsplus.BCSPHINCSPlusPublicKey;

public class SphincsPlusKeyFactory extends KeyFactorySpi implements AsymmetricKeyInfoConverter {

    public PrivateKey engineGeneratePrivate(KeySpec keySpec)
           throws InvalidKeySpecException {
        PrivateKey privateKey;

        // Only PKCS8EncodedKeySpec is accepted; any other spec type is rejected below, with its
        // class named in the message.
        if (keySpec instanceof PKCS8EncodedKeySpec) {
            byte[] encodedKey = ((PKCS8EncodedKeySpec) keySpec).getEncoded();

            try {
                // Parsing takes two steps: the raw DER bytes become an ASN1Primitive, then
                // PrivateKeyInfo reads its fields from it, and malformed bytes can fail in either
                // step.
                privateKey = generatePrivate(PrivateKeyInfo.getInstance(ASN1Primitive.fromByteArray(encodedKey)));
            } catch (Exception e) {
                // Every failure, including an IOException from generatePrivate, is rethrown as
                // InvalidKeySpecException whose message is e.toString(), with no cause set.
                throw new InvalidKeySpecException(e.toString());
            }
        } else {
            throw new InvalidKeySpecException("Unsupported key specification: "
                    + keySpec.getClass() + ".");
        }
        return privateKey;
    }

    public PublicKey engineGeneratePublic(KeySpec keySpec)
            throws InvalidKeySpecException {
        PublicKey publicKey;

        if (keySpec instanceof X509EncodedKeySpec) {
            byte[] encodedKey = ((X509EncodedKeySpec) keySpec).getEncoded();

            try {
                // The X.509 bytes are passed to SubjectPublicKeyInfo.getInstance directly, while the
                // private path first passes its bytes through ASN1Primitive.fromByteArray.
                publicKey = generatePublic(SubjectPublicKeyInfo.getInstance(encodedKey));
            } catch (Exception e) {
                throw new InvalidKeySpecException(e.toString());
            }
        } else {
            // Unlike the private path, this message embeds the spec's own toString rather than its
            // class.
            throw new InvalidKeySpecException("Unknown key specification: "
                    + keySpec + ".");
        }
        return publicKey;
    }

    public final KeySpec engineGetKeySpec(Key key,
                                             @SuppressWarnings("rawtypes") Class keySpec)
            throws InvalidKeySpecException {
        // Key type is checked before spec class. A key of another type fails in the else branch,
        // while a supported key asked for the wrong spec falls through to the final throw; for
        // example, a BCSPHINCSPlusPublicKey with PKCS8EncodedKeySpec.class skips the inner if and
        // reaches the Unknown key specification exception.
        if (key instanceof BCSPHINCSPlusPrivateKey) {
            // True when keySpec is PKCS8EncodedKeySpec or a subclass of it; either way a plain
            // PKCS8EncodedKeySpec is returned.
            if (PKCS8EncodedKeySpec.class.isAssignableFrom(keySpec)) {
                return new PKCS8EncodedKeySpec(key.getEncoded());
            }
        } else if (key instanceof BCSPHINCSPlusPublicKey) {
            if (X509EncodedKeySpec.class.isAssignableFrom(keySpec)) {
                return new X509EncodedKeySpec(key.getEncoded());
            }
        } else {
            throw new InvalidKeySpecException("Unsupported key type: " + key.getClass() + ".");
        }

        throw new InvalidKeySpecException("Unknown key specification: " + keySpec + ".");
    }

    public final Key engineTranslateKey(Key key)
            throws InvalidKeyException {
        // No conversion takes place: a key that is already one of the two Bouncy Castle SPHINCS+
        // classes is returned as the same object, and anything else is refused.
        if (!(key instanceof BCSPHINCSPlusPrivateKey) && !(key instanceof BCSPHINCSPlusPublicKey)) {
            throw new InvalidKeyException("Unsupported key type");
        }

        return key;
    }

    /**
     * Called by engineGeneratePrivate and also callable directly with an already parsed
     * PrivateKeyInfo; the key class itself decodes the key material.
     */
    public PrivateKey generatePrivate(PrivateKeyInfo keyInfo)
            throws IOException {
        return new BCSPHINCSPlusPrivateKey(keyInfo);
    }

    public PublicKey generatePublic(SubjectPublicKeyInfo keyInfo)
            throws IOException {
        return new BCSPHINCSPlusPublicKey(keyInfo);
    }
}
