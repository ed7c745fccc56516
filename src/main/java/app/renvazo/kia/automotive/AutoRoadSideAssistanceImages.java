/*
 * Shows the user's chosen photos in a grid of two or three rows and keeps that grid in step with
 * the shared list AppState.imagePaths, which onCreate empties on each launch. refreshImages
 * redraws the whole grid from that list; createImageRow builds one tile, sizes it and decodes a
 * shrunken bitmap for it. onActivityResult appends paths: request code 0 reads the file Uri that
 * createCaptureImageUri stored in AppState.lastUri, and request code 1 looks up the path of a
 * content Uri. Deletion and the choice of image source go through dialogs whose button and item
 * handlers are separate listener classes that get this activity. Back rewinds the shared
 * breadcrumb state and reopens problem selection.
 */
package app.renvazo.kia.automotive;

import app.renvazo.kia.ParentActivity;
import app.renvazo.kia.R;
import app.renvazo.kia.org.AppState;
import app.renvazo.kia.org.ViewUtils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class AutoRoadSideAssistanceImages extends ParentActivity {
    private LinearLayout layoutRow1;
    private LinearLayout layoutRow2;
    private LinearLayout layoutRow3;
    private Button addImageButton;
    private TextView optionalTitle;
    private TextView optionalText;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.auto_roadside_assistance_images);

        // A raw list that holds String paths; refreshImages casts each entry back to String.
        AppState.imagePaths = new ArrayList();
        Button btnPrevious = (Button) this.findViewById(R.id.btnPrevious);
        btnPrevious.setOnClickListener(new ImagesBackListener(this));
        ImageButton menuButton = (ImageButton) this.findViewById(R.id.btnMenu);
        ViewUtils.bindMenuButton(this, menuButton);

        Button btnNext = (Button) this.findViewById(R.id.btnNext);
        btnNext.setOnClickListener(new ProblemResultClickListener(this));
        addImageButton = (Button) this.findViewById(R.id.btnAddImage);
        addImageButton.setOnClickListener(new TakePhotoClickListener(this));
        layoutRow1 = (LinearLayout) this.findViewById(R.id.linearLayout1);
        layoutRow2 = (LinearLayout) this.findViewById(R.id.linearLayout2);
        layoutRow3 = (LinearLayout) this.findViewById(R.id.linearLayout3);
        optionalTitle = (TextView) findViewById(R.id.textViewOptionalTitle);
        optionalText = (TextView) findViewById(R.id.textViewOptionalText);
        refreshImages();
    }

    public void onResume() {
        super.onResume();
    }

    public final void refreshImages() {
        // Rows are rebuilt from scratch on each call, so the grid always mirrors the current
        // AppState.imagePaths.
        layoutRow1.removeAllViews();
        layoutRow2.removeAllViews();
        layoutRow3.removeAllViews();

        for (int i = 0; i < AppState.imagePaths.size(); i++) {
            // AppState.imageColumns must be 2 or 3; any other value leaves the grid empty. Images are dealt round-robin, so with 3 columns image 4 lands
            // in layoutRow2.
            if (AppState.imageColumns == 2) {
                // Row 3 is hidden or shown only inside the loop, so with an empty list it keeps
                // whatever visibility it had before.
                layoutRow3.setVisibility(View.GONE);

                // With two columns even positions go to row 1 and odd ones to row 2, so five
                // images put 0, 2 and 4 in row 1 and 1 and 3 in row 2.
                if (i % 2 == 0)
                    layoutRow1.addView(createImageRow(i, (String) AppState.imagePaths.get(i)));
                else
                    layoutRow2.addView(createImageRow(i, (String) AppState.imagePaths.get(i)));
            } else if (AppState.imageColumns == 3) {
                layoutRow3.setVisibility(View.VISIBLE);

                if (i % 3 == 0)
                    layoutRow1.addView(createImageRow(i, (String) AppState.imagePaths.get(i)));
                else if (i % 3 == 1)
                    layoutRow2.addView(createImageRow(i, (String) AppState.imagePaths.get(i)));
                else
                    layoutRow3.addView(createImageRow(i, (String) AppState.imagePaths.get(i)));
            }
        }

        // The optional hint text shows only while there are no images.
        if (AppState.imagePaths.size() > 0) {
            optionalText.setVisibility(View.GONE);
        } else {
            optionalText.setVisibility(View.VISIBLE);
        }

        // AppState.maxImages caps the number of images; at or above it the add button is
        // disabled and dimmed.
        if (AppState.imagePaths.size() >= AppState.maxImages) {
            addImageButton.setEnabled(false);
            addImageButton.setAlpha(0.5f);
        } else {
            addImageButton.setEnabled(true);
            addImageButton.setAlpha(1.0f);
        }
    }

    /**
     * Builds one tile. The side of the square is (shorter screen side − (50 × columns + 50)) /
     * columns. On a 1080×1920 screen three columns give (1080 − 200) / 3 = 293 px, and two columns
     * give (1080 − 150) / 2 = 465 px.
     */
    private RelativeLayout createImageRow(int index, final String imagePath) {
        RelativeLayout image = (RelativeLayout) getLayoutInflater().inflate(R.layout.auto_roadside_assistance_images_row, null);
        Display display = getWindowManager().getDefaultDisplay();
        int maxWidth = display.getWidth();
        int maxHeight = display.getHeight();
        int margin = 50;

        // Using the shorter side keeps the tiles the same size in portrait and landscape.
        if (maxHeight < maxWidth) {
            maxWidth = maxHeight;
        }

        image.setFocusable(true);

        Button button = (Button) image.findViewById(R.id.btnDelete);
        // The index is the image's position in AppState.imagePaths when this grid was drawn.
        button.setOnClickListener(new DeleteImageClickListener(this, index));
        margin *= AppState.imageColumns;
        margin += 50;
        final ImageView imagePhoto = (ImageView) image.findViewById(R.id.imageViewImage);

        if (imagePhoto != null) {
            imagePhoto.getLayoutParams().width = (maxWidth - margin) / AppState.imageColumns;
            imagePhoto.getLayoutParams().height = (maxWidth - margin) / AppState.imageColumns;
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first decode only fills outWidth and outHeight and allocates no pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imagePath, options);
            int outWidth = options.outWidth;
            int outHeight = options.outHeight;
            // The sample size is the smaller of width/100 and height/100. A 4000×3000 photo gives
            // 40 and 30, so it is decoded at 1/30 scale, about 133×100. A side under 100 px gives
            // 0, which BitmapFactory treats as 1, no scaling.
            int widthScale = outWidth / 100;
            int heightScale = outHeight / 100;
            int inSampleSize = Math.min(widthScale, heightScale);
            options.inJustDecodeBounds = false;
            options.inSampleSize = inSampleSize;
            options.inPurgeable = true;
            Bitmap temp = BitmapFactory.decodeFile(imagePath, options);
            imagePhoto.setImageBitmap(temp);
        }

        // A tap on the photo hands its path to OpenImageClickListener.
        imagePhoto.setOnClickListener(new OpenImageClickListener(this, imagePath));
        return image;
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // Code 0 adds a file only on RESULT_OK with lastUri set. The media scan lets the
            // gallery index the new file. Clearing lastUri afterwards stops a later result from
            // adding the same path again.
            case 0:
                if (resultCode == Activity.RESULT_OK) {
                    if (AppState.lastUri != null) {
                        MediaScannerConnection.scanFile(this, new String[] { AppState.lastUri.getPath() },
                                null, new MediaScanListener(this));
                        AppState.imagePaths.add(AppState.lastUri.getPath());
                        refreshImages();
                        AppState.lastUri = null;
                    }
                }

                break;

            // Code 1 reads the MediaStore DATA column of the returned content Uri to get a file
            // path, and takes the first row of the query.
            case 1:
                if (resultCode == RESULT_OK) {
                    Uri selectedImage = data.getData();
                    String[] filePath = {MediaStore.Images.Media.DATA};
                    Cursor c = getContentResolver().query(selectedImage, filePath, null, null, null);
                    c.moveToFirst();
                    int columnIndex = c.getColumnIndex(filePath[0]);
                    String picturePath = c.getString(columnIndex);
                    c.close();
                    AppState.imagePaths.add(picturePath);
                    refreshImages();
                }

                break;
        }
    }


    /**
     * Shows a three-item list dialog. What a chosen item does is decided by
     * ImageSourceDialogListener, which gets this activity and the caller's activity.
     */
    public final void showChoiceDialog(Activity activity, String message, String value1, String value2, String value3) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, AlertDialog.THEME_TRADITIONAL);
        builder.setTitle(message);
        CharSequence[] options = { value1, value2, value3 };
        builder.setItems(options, new ImageSourceDialogListener(this, activity));
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * The positive button gets the tile's index for RemoveItemClickListener. Any exception while
     * building or showing the dialog is printed and no dialog appears.
     */
    public final void showConfirmDialog(Activity activity, String message, String value1, String value2, int index) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, AlertDialog.THEME_TRADITIONAL);
            builder.setTitle(message);
            builder.setPositiveButton(value1, new RemoveItemClickListener(this, index));
            builder.setNegativeButton(value2, new DismissClickListener(this));
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Builds a timestamped file in DCIM/Camera for a new photo and remembers its Uri, null when
    // the folder can't be made (the camera's result then adds nothing)
    static Uri createCaptureImageUri() {
        // Uses the shared public DCIM/Camera folder, not app-private storage.
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        File mediaFile;
        if (!mediaStorageDir.exists() && !mediaStorageDir.mkdirs()) {
            mediaFile = null;
        } else {
            // The name has one-second precision, so two captures in the same second get the same
            // file name.
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
        }
        // Uri.fromFile gives a file Uri whose getPath() is the absolute path that onActivityResult
        // adds to imagePaths.
        return AppState.lastUri = mediaFile == null ? null : Uri.fromFile(mediaFile);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back unwinds one step of the path and category stacks, clears
        // the problem text and reopens problem selection instead of returning to the previous
        // activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The name stack and the id stack are checked and popped separately, so one may be
            // empty while the other is not.
            if (!AppState.filterSettings.breadcrumbNames.isEmpty()) {
                AppState.filterSettings.breadcrumbNames.remove(AppState.filterSettings.breadcrumbNames.size() - 1);
            }

            // Read before the pop so the category being left is the one handed to the problem
            // screen. An empty stack hands on "", the top level.
            String lastCat = AppState.filterSettings.breadcrumbIds.isEmpty() ? "" : AppState.filterSettings.breadcrumbIds.get(AppState.filterSettings.breadcrumbIds.size() - 1);
            AppState.filterSettings.problemText = "";
            if (!AppState.filterSettings.breadcrumbIds.isEmpty()) {
                AppState.filterSettings.breadcrumbIds.remove(AppState.filterSettings.breadcrumbIds.size() - 1);
            }


            Intent myIntent = new Intent().setClass(this, AutoRoadSideAssistanceSelectProblem.class);
            myIntent.putExtra("fromCategory", lastCat);
            startActivity(myIntent);
            // Finishing keeps this screen from staying on the back stack under problem selection.
            this.finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    protected void onStop() {
        super.onStop();
    }

    protected void onRestart() {
        super.onRestart();
    }

    public void onDestroy() {
        super.onDestroy();
        // Asks the VM for a garbage collection, which it is free to ignore.
        System.gc();
    }

    protected void onPause() {
        super.onPause();
    }
}
