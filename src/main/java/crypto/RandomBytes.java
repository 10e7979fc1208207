package crypto;

import java.security.SecureRandom;

public abstract class RandomBytes {
    /**
     * Each thread gets its own SecureRandom, so concurrent callers never share one generator
     * instance.
     */
    private static final ThreadLocal threadRandom =
            new ThreadLocal() {
                @Override
                protected SecureRandom initialValue() {
                    return createSecureRandom();
                }
            };

    private static SecureRandom createSecureRandom() {
        SecureRandom result = new SecureRandom();
        // Draws once so the generator seeds itself before first use.
        result.nextLong();
        return result;
    }

    /** Creates a random byte array with a given size. */
    public static byte[] randomBytes(int size) {
        // Size 0 yields an empty array; a negative size throws NegativeArraySizeException.
        byte[] result = new byte[size];
        SecureRandom random = (SecureRandom) threadRandom.get();
        random.nextBytes(result);
        return result;
    }
}
