package captcha;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.security.SecureRandom;

/**
 * Makes a random code of the given length and draws it as an image; verify checks an answer
 * against it.
 */
public class CaptchaGenerator {
    public enum CaptchaType {
        NUMBER("0123456789");

        final String chars;

        CaptchaType(String chars) {
            this.chars = chars;
        }
    }

    private static final SecureRandom random = new SecureRandom();
    private final String code;

    public CaptchaGenerator(int length, CaptchaType type) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(type.chars.charAt(random.nextInt(type.chars.length())));
        }
        code = sb.toString();
    }

    public Bitmap createBitmap() {
        int w = 60 * code.length(), h = 100;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(64);
        for (int i = 0; i < code.length(); i++) {
            paint.setColor(Color.rgb(random.nextInt(150), random.nextInt(150), random.nextInt(150)));
            canvas.save();
            canvas.rotate(random.nextInt(40) - 20, 60 * i + 30, h / 2f);
            canvas.drawText(code.substring(i, i + 1), 60 * i + 12, 72, paint);
            canvas.restore();
        }
        return bitmap;
    }

    public boolean verify(String answer) {
        return code.equals(answer);
    }
}
