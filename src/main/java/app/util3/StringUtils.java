package app.util3;

import android.util.Patterns;

import java.security.SecureRandom;
import java.text.Normalizer;

public class StringUtils {
    public enum CharSet {
        LETTER_NUMBER("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"),
        LETTER_NUMBER_LOWER_CASE("abcdefghijklmnopqrstuvwxyz0123456789"),
        NUMBER("0123456789");

        final String chars;

        CharSet(String chars) {
            this.chars = chars;
        }
    }

    private static final SecureRandom random = new SecureRandom();

    public static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }

    /** The text without its last character; an empty text stays empty. */
    public static String removeLastChar(String text) {
        return text.isEmpty() ? text : text.substring(0, text.length() - 1);
    }

    public static boolean isValidEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /** Strips diacritics (Vietnamese đ/Đ included), for accent-blind matching. */
    public static String removeAccent(String text) {
        String plain = Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}+", "");
        return plain.replace('đ', 'd').replace('Đ', 'D');
    }

    /** The name with the characters a file name cannot hold (path separators, :*?"<>|) as '_'. */
    public static String sanitizeFileName(String name) {
        return name.replaceAll("[\\\\/:*?\"<>|]", "_");
    }

    /** The text followed by spaces up to the width; longer text is kept whole. */
    public static String padRight(String text, int width) {
        return String.format("%-" + width + "s", text);
    }

    /** The text after spaces up to the width; longer text is kept whole. */
    public static String padLeft(String text, int width) {
        return String.format("%" + width + "s", text);
    }

    public static String randomString(int length, CharSet charSet) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(charSet.chars.charAt(random.nextInt(charSet.chars.length())));
        }
        return sb.toString();
    }
}
