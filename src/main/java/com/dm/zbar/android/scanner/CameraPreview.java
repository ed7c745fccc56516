/*
 * Wraps a SurfaceView that shows a camera preview. setCamera reads the camera's supported preview
 * sizes and asks for layout. onMeasure then picks the supported size whose height is nearest the
 * view's among sizes close to its aspect ratio, and onLayout centers the surface scaled to that
 * ratio. The surface callbacks attach the camera when the surface is created, apply the chosen
 * size and start the preview, frame callback and autofocus when it changes, and stop them when it
 * is destroyed. surfaceChanged reads the chosen size, so a measure pass after setCamera must have
 * set it.
 */
package com.dm.zbar.android.scanner;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import java.io.IOException;
import java.util.List;

class CameraPreview extends ViewGroup implements
		SurfaceHolder.Callback {
	private final String logTag = "CameraPreview";

	SurfaceView surfaceView;
	SurfaceHolder surfaceHolder;
	Camera.Size previewSize;
	List<Camera.Size> supportedSizes;
	Camera camera;
    Camera.PreviewCallback previewCallback;
    Camera.AutoFocusCallback autoFocusCallback;

	CameraPreview(Context context, Camera.PreviewCallback previewCb,
			Camera.AutoFocusCallback autoFocusCb) {
		super(context);

        previewCallback = previewCb;
        autoFocusCallback = autoFocusCb;

		surfaceView = new SurfaceView(context);
		addView(surfaceView);

		surfaceHolder = surfaceView.getHolder();
		surfaceHolder.addCallback(this);
		// Older Android versions need push buffers for a surface that shows a camera preview.
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	}

	public final void setCamera(Camera camera) {
		this.camera = camera;
		if (this.camera != null) {
			supportedSizes = this.camera.getParameters().getSupportedPreviewSizes();
			requestLayout();
		}
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// We purposely disregard child measurements because act as a
		// wrapper to a SurfaceView that centers the camera preview instead
		// of stretching it.
		final int width = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		final int height = resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec);
		setMeasuredDimension(width, height);
		
		if (supportedSizes != null) {
			List<Camera.Size> sizes = supportedSizes;
			// For example, a 1920x1080 view gives a target ratio of about 1.78.
			double targetRatio = (double) width / height;
			Camera.Size optimalSize = null;
			double minDiff = Double.MAX_VALUE;
			int targetHeight = height;

			// Try to find an size match aspect ratio and size
			for (Camera.Size size : sizes) {
				double ratio = (double) size.width / size.height;
				// Sizes whose ratio differs from the view's by more than 0.1 are skipped: with a
				// target of 1.78, 1280x720 (1.78) is kept and 640x480 (1.33) is dropped.
				if (Math.abs(ratio - targetRatio) > 0.1)
					continue;
				// The strict comparison keeps the first size seen when two are equally close in
				// height.
				if (Math.abs(size.height - targetHeight) < minDiff) {
					optimalSize = size;
					minDiff = Math.abs(size.height - targetHeight);
				}
			}

			// Cannot find the one match the aspect ratio, ignore the
			// requirement
			if (optimalSize == null) {
				// This fallback runs only when no size came within 0.1 of the ratio, and it picks
				// by height alone.
				minDiff = Double.MAX_VALUE;
				for (Camera.Size size : sizes) {
					if (Math.abs(size.height - targetHeight) < minDiff) {
						optimalSize = size;
						minDiff = Math.abs(size.height - targetHeight);
					}
				}
			}
			previewSize = optimalSize;
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// The child is placed again only when this view's bounds changed.
		if (changed && getChildCount() > 0) {
			final View child = getChildAt(0);

			final int width = r - l;
			final int height = b - t;

			int previewWidth = width;
			int previewHeight = height;
			if (previewSize != null) {
				previewWidth = previewSize.width;
				previewHeight = previewSize.height;
			}

			// Center the child SurfaceView within the parent.
			if (width * previewHeight > height * previewWidth) {
				final int scaledChildWidth = previewWidth * height / previewHeight;
				child.layout((width - scaledChildWidth) / 2, 0,
						(width + scaledChildWidth) / 2, height);
			} else {
				// Otherwise the view is relatively taller, so the child fills the width and is
				// centered vertically.
				final int scaledChildHeight = previewHeight * width / previewWidth;
				child.layout(0, (height - scaledChildHeight) / 2, width,
						(height + scaledChildHeight) / 2);
			}
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			if (camera != null) {
				camera.setPreviewDisplay(holder);
			}
		} catch (IOException exception) {
		}

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		if (camera != null) {
			// Autofocus is cancelled before the preview stops, so no focus callback is left
			// pending on a stopped preview.
			camera.cancelAutoFocus();
			camera.stopPreview();
		}

	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
		// Without a surface there is nothing to preview into, so the camera is left untouched.
		if (holder.getSurface() == null) {
			// preview surface does not exist
			return;
		}

		if (camera != null) {
			Camera.Parameters parameters = camera.getParameters();
			parameters.setPreviewSize(previewSize.width, previewSize.height);

			// Layout is requested again so onLayout can center the surface for the size just
			// applied.
			requestLayout();

			camera.setParameters(parameters);
			camera.setPreviewCallback(previewCallback);
			camera.startPreview();
			// Autofocus starts only after the preview is running and uses the callback given to
			// the constructor.
			camera.autoFocus(autoFocusCallback);
		}

	}
}
