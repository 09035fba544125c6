/*
 * Computes MD5 digests as lowercase hex strings, for a whole file, for a byte range at an offset
 * in a file, or for a byte array. The path and File overloads check their input and open the
 * stream, then delegate to the stream overloads that do the reading. A failure or an invalid
 * argument gives null, except in getMessageDigest, which returns an empty string.
 */
package com.alipay.share.sdk.openapi.algorithm;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;

public class MD5 {
    /**
     * Read buffer size in bytes for file hashing; it bounds memory use, not how much of the file
     * is hashed.
     */
    private static final int DEFAULT_MD5_PART_SIZE = 102400;

    public static String getMD5(File file) {
        return getMD5(file, DEFAULT_MD5_PART_SIZE);
    }

    /**
     * length is only the buffer size, capped at the file size; the whole file is still hashed. An
     * empty file gives a zero-size buffer, which the stream overload rejects, so the result is
     * null.
     */
    public static String getMD5(File file, int length) {
        if (file != null && length > 0 && file.exists()) {
            FileInputStream fis = null;

            String md5;
            try {
                fis = new FileInputStream(file);
                md5 = getMD5(fis, (int)(length > file.length() ? file.length() : (long)length));
            } catch (Exception e) {
                return null;
            } finally {
                try {
                    if (fis != null) {
                        fis.close();
                    }
                } catch (IOException ignored) {
                }

            }

            return md5;
        } else {
            return null;
        }
    }

    /**
     * Hashes length bytes starting skip bytes into the file, reading with the default buffer. The
     * stream is closed in finally whether or not hashing succeeds.
     */
    public static String getMD5(File file, int skip, int length) {
        if (file != null && file.exists() && skip >= 0 && length > 0) {
            FileInputStream fis = null;

            String md5;
            try {
                fis = new FileInputStream(file);
                md5 = getMD5(fis, DEFAULT_MD5_PART_SIZE, skip, length);
            } catch (Exception e) {
                return null;
            } finally {
                try {
                    if (fis != null) {
                        fis.close();
                    }
                } catch (IOException ignored) {
                }

            }

            return md5;
        } else {
            return null;
        }
    }

    public static String getMD5(FileInputStream fis, int length) {
        if (fis != null && length > 0) {
            try {
                MessageDigest digest = MessageDigest.getInstance("MD5");
                StringBuilder sb = new StringBuilder(32);
                byte[] buffer = new byte[length];

                int readCount;
                while((readCount = fis.read(buffer)) != -1) {
                    digest.update(buffer, 0, readCount);
                }

                byte[] md = digest.digest();

                for(int i = 0; i < md.length; ++i) {
                    // Adding 256 makes every byte three hex digits, from 100 to 1ff, and dropping
                    // the leading 1 leaves two zero-padded digits. For example, byte 0x0a gives
                    // 266, then "10a", then "0a".
                    String s = Integer.toString((md[i] & 255) + 256, 16).substring(1);
                    sb.append(s);
                }

                return sb.toString();
            } catch (Exception e) {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * length is the buffer size, and read is the number of bytes to hash after skipping skip
     * bytes. If the skip falls short, the file is shorter than the offset and null is returned.
     */
    public static String getMD5(FileInputStream fis, int length, int skip, int read) {
        if (fis != null && length > 0 && skip >= 0 && read > 0) {
            try {
                if (fis.skip((long)skip) < (long)skip) {
                    return null;
                }

                MessageDigest digest = MessageDigest.getInstance("MD5");
                StringBuilder sb = new StringBuilder(32);
                byte[] buffer = new byte[length];
                int totalCount = 0;

                int readCount;
                while ((readCount = fis.read(buffer)) != -1 && totalCount < read) {
                    // Trims the last chunk so exactly read bytes are hashed. For example, with
                    // read 150000 and a 102400 buffer, the first chunk adds 102400 and the second
                    // only 47600. If the stream ends sooner, only the bytes present are hashed.
                    if (totalCount + readCount > read) {
                        digest.update(buffer, 0, read - totalCount);
                        totalCount = read;
                    } else {
                        digest.update(buffer, 0, readCount);
                        totalCount += readCount;
                    }
                }

                byte[] md = digest.digest();

                for(int i = 0; i < md.length; ++i) {
                    String s = Integer.toString((md[i] & 255) + 256, 16).substring(1);
                    sb.append(s);
                }

                return sb.toString();
            } catch (Exception e) {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * A null path or a missing file gives null; otherwise the whole file is hashed.
     */
    public static String getMD5(String path) {
        if (path != null) {
            File file = new File(path);
            if (file.exists()) {
                return getMD5(file, DEFAULT_MD5_PART_SIZE);
            }
        }

        return null;
    }

    public static String getMD5(String path, int skip, int length) {
        if (path != null) {
            File file = new File(path);
            if (file.exists()) {
                return getMD5(file, skip, length);
            }
        }

        return null;
    }

    public static String getMessageDigest(byte[] buffer) {
        char[] hexDigits = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

        try {
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(buffer);
            byte[] md = mdTemp.digest();
            int j = md.length;
            char[] str = new char[j * 2];
            int k = 0;

            for(int i = 0; i < j; ++i) {
                byte byte0 = md[i];
                // byte0 is sign-extended to int, but shifting by 4 and masking with 15 still
                // yields the high nibble. For example, -1 gives 15, which is 'f'.
                str[k++] = hexDigits[byte0 >>> 4 & 15];
                str[k++] = hexDigits[byte0 & 15];
            }

            return new String(str);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Returns the 16 raw digest bytes, or null if MD5 is unavailable.
     */
    public static byte[] getRawDigest(byte[] buffer) {
        try {
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(buffer);
            byte[] md = mdTemp.digest();
            return md;
        } catch (Exception e) {
            return null;
        }
    }
}
