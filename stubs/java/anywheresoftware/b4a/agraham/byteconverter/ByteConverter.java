// Stand-in for the ByteConverter library: hex text to bytes, bytes to big-endian ints.
package anywheresoftware.b4a.agraham.byteconverter;

public class ByteConverter {
    /** "f2ff" gives {0xf2, 0xff}. The text must have an even number of hex digits. */
    public byte[] HexToBytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++)
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        return bytes;
    }

    /** Each 4 bytes, most significant first, give one int; trailing bytes short of 4 are dropped. */
    public int[] IntsFromBytes(byte[] bytes) {
        int[] ints = new int[bytes.length / 4];
        java.nio.ByteBuffer.wrap(bytes).asIntBuffer().get(ints);
        return ints;
    }
}
