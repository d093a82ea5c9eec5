/*
 * Draws barcodes with BitmapHelper and decodes them again with ZXing. The read method copies the
 * bitmap's ARGB pixels into a luminance source, binarizes it, and hands it to whichever reader
 * matches the format: Code 128 for the linear barcode and a QR reader for the square one. An empty
 * input is expected to produce no bitmap at all.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Reader;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.oned.Code128Reader;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A ticket's barcode drawn by BitmapHelper reads back as the text it was drawn from. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BarcodeDrawingTest {

    /**
     * The row stride passed to getPixels equals the width, so the pixels are packed row after row
     * with no gaps. ZXing's decode throws if it finds no code, and that makes the test fail.
     */
    private static String read(Bitmap bitmap, Reader reader) throws Exception {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        LuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return reader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    @Test
    public void code128BarcodeDecodesToItsText() throws Exception {
        // The requested width of 400 must be kept exactly, while the encoded text still has to fit
        // inside it.
        Bitmap bitmap = BitmapHelper.encodeBarcode("TKT-0042-7781", 400, 120);
        assertEquals(400, bitmap.getWidth());
        assertEquals("TKT-0042-7781", read(bitmap, new Code128Reader()));
    }

    @Test
    public void squareCodeDecodesToItsText() throws Exception {
        // This variant takes one size for a square image, and the result is decoded as a QR code.
        Bitmap bitmap = BitmapHelper.encodeBarcodeWithHints("CONF 5512-A", 300);
        assertEquals("CONF 5512-A", read(bitmap, new QRCodeReader()));
    }

    @Test
    public void emptyTextDrawsNoBarcode() {
        // An empty string gives null instead of a blank bitmap.
        assertNull(BitmapHelper.encodeBarcode("", 400, 120));
    }
}
