/*
 * Drives a VIN scan from end to end under Robolectric. The registration screen's scan button
 * starts the ZBar scanner for a result. A synthetic camera frame carrying the VIN as a Code 39
 * barcode is pushed through the scanner's preview callback. The scanner's answer is then handed
 * back to the registration screen, whose VIN field must hold the encoded VIN.
 */
package app.renvazo.kia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;

import com.dm.zbar.android.scanner.ZBarScannerActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code39Writer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import app.renvazo.kia.org.AppState;

/** The scan button opens the scanner, and a preview frame holding a VIN barcode fills the VIN field. */
@RunWith(RobolectricTestRunner.class)
public class ScanVinTest {

    @Test
    public void scannedVinFillsTheField() throws Exception {
        // Resets the static language so a value set by an earlier test in the same process does
        // not reach this screen.
        AppState.language = null;
        Registration registration = Robolectric.buildActivity(Registration.class).setup().get();
        registration.findViewById(R.id.btnScanVin).performClick();
        // The intent the scan button started for a result is used twice: to build the scanner, and
        // later to route the scanner's answer back through receiveResult.
        Intent scan = shadowOf(registration).getNextStartedActivityForResult().intent;
        ZBarScannerActivity scanner = Robolectric.buildActivity(ZBarScannerActivity.class, scan).setup().get();

        // A camera frame (NV21: its luminance plane first) showing the VIN's Code 39 barcode.
        Camera camera = ReflectionHelpers.getField(scanner, "camera");
        // The frame must match the camera's preview size, so the barcode is drawn at exactly width
        // by height pixels.
        Camera.Size size = camera.getParameters().getPreviewSize();
        BitMatrix bars = new Code39Writer().encode("2RVJN2A21H7400001", BarcodeFormat.CODE_39, size.width, size.height);
        // NV21 size is a full luminance plane plus a chroma plane half as large; for example, 640
        // by 480 gives 307200 + 153600 = 460800 bytes, with the chroma bytes left at zero.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                // Bars become luminance 0 (black) and gaps 255 (white), one byte per pixel at
                // offset y times width plus x.
                frame[y * size.width + x] = (byte) (bars.get(x, y) ? 0 : 255);
            }
        }
        shadowOf(camera).invokePreviewCallback(frame);

        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        // The result code is checked first, so a failed decode fails there rather than showing up
        // as an empty field.
        shadowOf(registration).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        assertEquals("2RVJN2A21H7400001", registration.vinField.getText().toString());
    }
}
