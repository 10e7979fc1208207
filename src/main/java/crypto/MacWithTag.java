/*
 * Computes and checks fixed-length tags with a Prf: computeTag asks the Prf for tagSize bytes over
 * the data, and verify recomputes that tag and compares it with the given one.
 */
package crypto;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;

import mac.TagVerifier;

import prf.Prf;

public class MacWithTag implements TagVerifier {
    private final Prf aead;
    private final int tagSize;

    public MacWithTag(Prf aead, int tagSize) throws GeneralSecurityException {
        this.aead = aead;
        this.tagSize = tagSize;

        // Sizes below 10 are refused; for example, 9 throws InvalidAlgorithmParameterException
        // before the Prf is called at all.
        if (tagSize < 10) {
            throw new InvalidAlgorithmParameterException("tag size too small, need at least 10 bytes");
        }

        // Computes once with the given tag size, so a size the Prf rejects throws here.
        aead.compute(new byte[0], tagSize);
    }

    @Override
    public void verify(byte[] tag, byte[] data) throws GeneralSecurityException {
        // A mismatch is reported only by throwing, so a normal return means the tags compared
        // equal.
        if (!ByteUtil.equal(computeTag(data), tag)) {
            throw new GeneralSecurityException("invalid MAC");
        }
    }

    @Override
    public byte[] computeTag(byte[] data) throws GeneralSecurityException {
        return aead.compute(data, tagSize);
    }
}
