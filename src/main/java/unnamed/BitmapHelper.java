/*
 * Produces new Android bitmaps: drawTextOnTop lays wrapped, centered text over a copy of an image,
 * applyColorTint and overlayBitmap alter only a bottom band of a copy sized as a percent of its
 * height, and the two encode methods render a string as a black-and-white Code 128 or QR code
 * through ZXing. Input bitmaps are only read. Results are new bitmaps, or null when there is
 * nothing to draw or ZXing throws WriterException.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import java.util.Hashtable;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

public class BitmapHelper {

    private static final String TAG = "BitmapUtil";

    /**
     * Generates a new bitmap with the specified text drawn on top, near the
     * bottom of the image.
     *
     * @param textMarginBottom
     *            extra height added above the text for the background
     * @param maxTextHeightInset
     *            distance from the bottom at which the text starts when
     *            offset is set
     */
    public synchronized static Bitmap drawTextOnTop(
            final Bitmap bitmap,
            final String text,
            final int color,
            final float textSize,
            final boolean drawBackground,
            final boolean offset,
            final int textMarginBottom,
            final int maxTextHeightInset) {
        // As a static synchronized method it locks the class, so concurrent calls to it run one at
        // a time.
        Log2.log(TAG, "drawTextOnTop");
        Bitmap bmpWithStrings = null;
        if (bitmap != null) {
            Log2.log("text: ", "text");
            int imageHeight = bitmap.getHeight();
            int imageWidth = bitmap.getWidth();
            Log2.log(TAG, "imageHeight: " + imageHeight);
            Log2.log(TAG, "imageWidth: " + imageWidth);
            // The source is drawn onto a new same-size ARGB_8888 bitmap, so the caller's bitmap is
            // not drawn on.
            bmpWithStrings = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
            final Canvas canvas = new Canvas(bmpWithStrings);
            canvas.drawBitmap(bitmap, 0, 0, null);
            // Paired with restore below to undo the translate.
            canvas.save();
            final TextPaint paint = new TextPaint();
            paint.setColor(color);
            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
            paint.setTextSize(textSize);
            // Lines wrap at the image width and are centered; includePad true adds font padding to
            // getHeight.
            final StaticLayout staticLayout = new StaticLayout(text, paint, bitmap.getWidth(),
                    Layout.Alignment.ALIGN_CENTER, 1, 0, true);
            int textHeight = staticLayout.getHeight();
            Log2.log(TAG, "textHeight: " + textHeight);

            if (drawBackground) {
                Paint rectPaint = new Paint();
                rectPaint.setStyle(Paint.Style.FILL);
                // Alpha 0xAA is 170 of 255, about two-thirds opaque.
                int translucentBlack = 0xAA000000;
                rectPaint.setColor(translucentBlack);
                // The band covers textMarginBottom pixels plus the text height, measured up from
                // the bottom: height 400, text 60 and margin 10 fill rows 330 to 400.
                canvas.drawRect(0, imageHeight - textHeight - textMarginBottom, imageWidth, imageHeight, rectPaint);
            }
            if (offset) {
                // The text's top goes maxTextHeightInset above the bottom regardless of its
                // height, so text taller than the inset is cut off at the edge.
                float y = imageHeight - maxTextHeightInset;
                canvas.translate(0, y);
            }
            else {
                // Otherwise the text's bottom meets the image bottom: height 400 and textHeight 60
                // draw from y 340.
                float y = imageHeight - textHeight;
                canvas.translate(0, y);
            }
            staticLayout.draw(canvas);
            canvas.restore();
        }

        return bmpWithStrings;
    }

    /**
     * Applies a color tint to a bitmap using the supplied percent.
     *
     * @param percent
     *            percent of bitmap, from the bottom, that is tinted.
     */
    public static Bitmap applyColorTint(final Bitmap bitmap, final int color, final float percent) {
        // Each RGB channel is scaled by the tint's channel over 256 with no offset, and alpha is
        // kept. Green 128 halves green, so white becomes roughly the tint color and black stays
        // black.
        float[] blackAndWhiteMatrix = new float[] {
                (Color.red(color) / 256f), 0, 0, 0, 0,
                0, (Color.green(color) / 256f), 0, 0, 0,
                0, 0, (Color.blue(color) / 256f), 0, 0,
                0, 0, 0, 1f, 0
        };

        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.set(blackAndWhiteMatrix);
        ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);

        Bitmap gradMatch = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(gradMatch);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);

        paint.setColorFilter(colorFilter);

        int imageHeight = gradMatch.getHeight();
        int leftBoundary = 0;
        int rightBoundary = gradMatch.getWidth();
        // Top is the height minus percent of it, truncated: height 200 and percent 25 give 150,
        // tinting the bottom 50 rows; percent 0 tints none and 100 tints all.
        int topBoundary = imageHeight - (int) (imageHeight * (percent / 100));
        int bottomBoundary = imageHeight;
        canvas.clipRect(leftBoundary, topBoundary, rightBoundary, bottomBoundary);
        // The copy is drawn over itself through the filter; rows above the clip stay as they were.
        canvas.drawBitmap(gradMatch, 0, 0, paint);
        return gradMatch;
    }

    /**
     * Draws the overlay unscaled from the top-left corner over a copy of the base, using the same
     * bottom-band clip as applyColorTint; overlay pixels outside that band are not drawn.
     */
    public static Bitmap overlayBitmap(Bitmap baseBitmap, Bitmap overlayBitmap, float percent) {
        Bitmap workingBaseBitmap = baseBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Bitmap workingOverlayBitmap = overlayBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(workingBaseBitmap);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);

        int imageHeight = workingBaseBitmap.getHeight();
        int leftBoundary = 0;
        int rightBoundary = workingBaseBitmap.getWidth();
        int topBoundary = imageHeight - (int) (imageHeight * (percent / 100));
        int bottomBoundary = imageHeight;
        canvas.clipRect(leftBoundary, topBoundary, rightBoundary, bottomBoundary);
        canvas.drawBitmap(workingOverlayBitmap, new Matrix(), paint);
        return workingBaseBitmap;
    }

    public static Bitmap encodeBarcode(String barcodeString, final int width, final int height) {
        Bitmap bitmap = null;
        // Returns null for an empty string or when WriterException is thrown; otherwise returns a width x
        // height bitmap.
        if (!GeneralUtils.isEmpty(barcodeString)) {
            final Writer writer = new Code128Writer();
            try {
                final BitMatrix result = writer.encode(barcodeString, BarcodeFormat.CODE_128, width, height);
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                int black = Color.BLACK;
                // -1 is 0xFFFFFFFF, opaque white, equal to Color.WHITE.
                int white = -1;
                for (int x = 0; x < width; x++) {
                    for (int y = 0; y < height; y++) {
                        bitmap.setPixel(x, y, result.get(x, y) ? black : white);
                    }
                }
            }
            catch (final WriterException e) {
                Log2.log(TAG, "unable to generate barcode");
            }
        }
        return bitmap;
    }
    
    /**
     * Produces a size x size bitmap, or null if WriterException is thrown.
     */
    public static Bitmap encodeBarcodeWithHints(final String field, final int size) {
        // Error correction L is the lowest QR level, leaving the most room for data.
        final Hashtable hints = new Hashtable();
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);
        final QRCodeWriter qrWriter = new QRCodeWriter();
        BitMatrix result;
        Bitmap bitmap = null;
        try {
            // Only WriterException is caught; any other exception from encode reaches the caller.
            result = qrWriter.encode(field, BarcodeFormat.QR_CODE, size, size, hints);
            bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            for (int x = 0; x < size; x++) {
                for (int y = 0; y < size; y++) {
                    int black = Color.BLACK;
                    int white = Color.WHITE;
                    bitmap.setPixel(x, y, result.get(x, y) ? black : white);
                }
            }

        } catch (final WriterException e) {
            Log2.log(TAG, "unable to generate barcode");
        }
        return bitmap;
    }
}
