package com.velberio.minishop.new_barcode;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.google.android.gms.vision.barcode.Barcode;

/** Writes the text of the barcode in view over the camera preview. */
public class BarcodeGraphic extends GraphicOverlay.Graphic {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private volatile Barcode barcode;

    public BarcodeGraphic(GraphicOverlay<?> overlay) {
        super(overlay);
        paint.setColor(Color.GREEN);
        paint.setTextSize(48f);
    }

    void updateItem(Barcode barcode) {
        this.barcode = barcode;
        overlay.postInvalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        Barcode shown = barcode;
        if (shown != null) canvas.drawText(shown.displayValue, 24f, 72f, paint);
    }
}
