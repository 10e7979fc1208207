/*
 * Exposes a fixed byte sequence, decoded once from hex into an immutable ByteString.
 */
package app.bytes;

import okio.ByteString;

public abstract class PrefixBytes {

  private static final ByteString headerBytes = ByteString.decodeHex("000000ffff");

  public static final ByteString getHeaderBytes() {
    return headerBytes;
  }

}
