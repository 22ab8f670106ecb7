package prng;

/**
 * State of the SHA-1 based generator that PlayerUtils.createSecretKey drives (the SHA1PRNG
 * scheme). seed holds the 16-word message block at 0..15, the message schedule up to 79, the byte
 * offset at 81 and the five hash words at 82..86.
 */
public final class Sha1Random {
    public static final int[] END_FLAGS = {0x80000000, 0x800000, 0x8000, 0x80};
    public static final int[] RIGHT1 = {0, 40, 48, 56};
    public static final int[] RIGHT2 = {0, 8, 16, 24};
    public static final int[] LEFT = {0, 24, 16, 8};
    public static final int[] MASK = {0xFFFFFFFF, 0x00FFFFFF, 0x0000FFFF, 0x000000FF};

    public int[] seed;
    public long seedLength;
    public int[] copies;
    public byte[] hashBytes;
    public int hashBytesIndex;
    public long counter;
    public int state;

    /** One SHA-1 compression of the block in words 0..15 into the hash words at 82..86. */
    public static void computeHash(int[] words) {
        int a = words[82];
        int b = words[83];
        int c = words[84];
        int d = words[85];
        int e = words[86];
        for (int t = 16; t < 80; t++) {
            int x = words[t - 3] ^ words[t - 8] ^ words[t - 14] ^ words[t - 16];
            words[t] = (x << 1) | (x >>> 31);
        }
        for (int t = 0; t < 80; t++) {
            int f;
            int k;
            if (t < 20) {
                f = (b & c) | (~b & d);
                k = 0x5A827999;
            } else if (t < 40) {
                f = b ^ c ^ d;
                k = 0x6ED9EBA1;
            } else if (t < 60) {
                f = (b & c) | (b & d) | (c & d);
                k = 0x8F1BBCDC;
            } else {
                f = b ^ c ^ d;
                k = 0xCA62C1D6;
            }
            int temp = ((a << 5) | (a >>> 27)) + f + e + words[t] + k;
            e = d;
            d = c;
            c = (b << 30) | (b >>> 2);
            b = a;
            a = temp;
        }
        words[82] += a;
        words[83] += b;
        words[84] += c;
        words[85] += d;
        words[86] += e;
    }
}
