/*
 * Shows an image file whose path comes from the "path" intent extra. The bitmap is decoded only
 * when the file exists, and tapping the image runs EnlargedImageCloseListener.
 */
package app.renvazo.kia.automotive;

import app.renvazo.kia.ParentActivity;
import app.renvazo.kia.R;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import java.io.File;

public class AutoRoadSideAssistanceEnlargedImage extends ParentActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.auto_roadside_assistance_enlarged_image);
		
		String fullImagePath = getIntent().getStringExtra("path");
		File imgFile = new File(fullImagePath);		
		ImageView imageView = (ImageView) findViewById(R.id.imageView);
		// A missing file leaves the ImageView as the layout defines it, and the click listener is
		// still set.
		if (imgFile.exists()) {
			Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
			imageView.setImageBitmap(myBitmap);
		}
		
		imageView.setOnClickListener(
				new EnlargedImageCloseListener(this)
				);
	}
}
