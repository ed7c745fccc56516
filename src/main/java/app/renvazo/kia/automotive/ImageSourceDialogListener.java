/*
 * Handles the image source dialog by item index: 0 opens the camera, 1 opens the gallery picker,
 * and 2 just closes the dialog. Both pickers are started for a result on the images activity,
 * which tells them apart by request code.
 */
package app.renvazo.kia.automotive;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

import app.renvazo.kia.org.AppUtils;

final class ImageSourceDialogListener implements DialogInterface.OnClickListener
{
	final AutoRoadSideAssistanceImages images;
	private final Activity context;

	ImageSourceDialogListener(final AutoRoadSideAssistanceImages images, final Activity context)
	{
		this.images = images;
		this.context = context;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which)
	{
		switch (which)
		{
			case 0:
				dialog.cancel();
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// The camera writes to the URI from createCaptureImageUri. Request code 0 marks a
				// camera result and 1 a gallery pick.
				intent.putExtra(MediaStore.EXTRA_OUTPUT, AutoRoadSideAssistanceImages.createCaptureImageUri());
				// The camera is launched only if some app can handle the capture intent and device
				// policy does not disable the camera; getCameraDisabled(null) checks across all
				// device admins. Otherwise an alert asks the user to allow camera access.
				DevicePolicyManager mgr = (DevicePolicyManager) this.images.getSystemService(Context.DEVICE_POLICY_SERVICE);
				if (intent.resolveActivity(this.images.getPackageManager()) != null && !mgr.getCameraDisabled(null))
					this.images.startActivityForResult(intent,
							0);
				else
					AppUtils.showAlertDialog("Camera Access Denied", "Please allow the App to access the camera through your device system settings.", this.context, "Dismiss");
				break;
			case 1:
				dialog.cancel();
				Intent galleryIntent = new Intent(Intent.ACTION_PICK,
						android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				this.images.startActivityForResult(galleryIntent, 1);
				break;
			case 2:
				dialog.cancel();
				break;
			// Any other index leaves the dialog open.
			default:
				break;

		}
	}
}
