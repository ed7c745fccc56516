/*
 * Stand-in for com.dm.zbar.android.scanner.ZBarScannerActivity, the ZBar scanner library's
 * activity, whose native decoder can't be had here. It opens the camera through the project's
 * CameraPreview, decodes the preview frames with ZXing (com.google.zxing:core) and returns
 * RESULT_OK with the text under ZBarConstants.SCAN_RESULT.
 */
package com.dm.zbar.android.scanner;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

public class ZBarScannerActivity extends Activity implements Camera.PreviewCallback,
		Camera.AutoFocusCallback, ZBarConstants {

	CameraPreview preview;
	Camera camera;
	private final MultiFormatReader reader = new MultiFormatReader();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		preview = new CameraPreview(this, this, this);
		setContentView(preview);
	}

	@Override
	protected void onResume() {
		super.onResume();
		camera = Camera.open();
		if (camera == null) {
			// No back-facing camera
			setResult(RESULT_CANCELED);
			finish();
			return;
		}
		preview.setCamera(camera);
		// CameraPreview sets it again once the surface is ready.
		camera.setPreviewCallback(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		releaseCamera();
	}

	private void releaseCamera() {
		if (camera != null) {
			preview.setCamera(null);
			camera.cancelAutoFocus();
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		Camera.Size size = camera.getParameters().getPreviewSize();
		// The frame's first width * height bytes are its luminance plane (NV21).
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
				0, 0, size.width, size.height, false);
		Result result;
		try {
			result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
		} catch (ReaderException e) {
			// No barcode in this frame: wait for the next one.
			return;
		} finally {
			reader.reset();
		}
		releaseCamera();
		Intent resultIntent = new Intent();
		resultIntent.putExtra(SCAN_RESULT, result.getText());
		setResult(RESULT_OK, resultIntent);
		finish();
	}

	@Override
	public void onAutoFocus(boolean success, Camera camera) {
	}
}
