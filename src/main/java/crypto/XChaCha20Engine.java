package crypto;

import java.security.InvalidKeyException;
import java.util.Arrays;

class XChaCha20Engine extends ChaCha20Engine {
    /**
     * Derives an 8-word subkey from the key and a 4-word nonce: state words 0-3 followed by the
     * words that were at 12-15 after the rounds.
     */
    static int[] hChaCha20(int[] key, int[] nonce) {
        // ChaCha20 uses a state of 16 32-bit integers.
        int[] state = new int[16];
        ChaCha20Engine.initKey(state, key);
        // Place the nonce in the last four elements.
        state[12] = nonce[0];
        state[13] = nonce[1];
        state[14] = nonce[2];
        state[15] = nonce[3];

        doubleRounds(state);

        // Finally, we take out state[0-3] and state[12-15]
        state[4] = state[12];
        state[5] = state[13];
        state[6] = state[14];
        state[7] = state[15];

        return Arrays.copyOf(state, 8);
    }

    @Override
    int[] initState(int[] nonce, int counter) {
        // getNonceSize() is 24 bytes, so exactly 6 ints are required; the message reports ints
        // times 32, e.g. 3 ints gives "96-bit".
        if (nonce.length != getNonceSize() / 4) {
            throw new IllegalArgumentException(
                    String.format("XChaCha20 uses 192-bit nonces, but got a %d-bit nonce", nonce.length * 32));
        }

        // ChaCha20 uses a state of 16 32-bit integers.
        int[] state = new int[16];
        // The key is derived by HChaCha20 from the key and the first 16 bytes of the nonce.
        ChaCha20Engine.initKey(state, hChaCha20(key, nonce));
        // Element 12 holds the counter, element 13 is zero, and elements 14 and 15 take the
        // remaining 8 bytes of the 192-bit nonce.
        state[12] = counter;
        state[13] = 0;
        state[14] = nonce[4];
        state[15] = nonce[5];
        return state;
    }

    XChaCha20Engine(byte[] key, int initialCounter) throws InvalidKeyException {
        super(key, initialCounter);
    }

    @Override
    int getNonceSize() {
        return 24;
    }
}
