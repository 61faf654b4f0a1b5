/*
 * Barcode scanner screen that runs the ZXing embedded capture flow with its own layout. When the
 * screen is started with "pic" set to true, an album link lets the user pick a photo.
 * onActivityResult decodes that photo, measuring it first in sampleSize to scale it down, then
 * posts the text on the EventBus and closes the screen, or shows a toast if no code was found.
 */
package com.jalvotec.systemtrailwinghome.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.entity.EventBusTag;
import com.journeyapps.barcodescanner.CaptureActivity;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.io.InputStream;

/**
 * 扫码界面；启动时带 pic=true 可从相册选图识别二维码，结果以 TAG_GET_CODE_FROM_GALLERY 事件发出
 */
public class CustomScanActivity extends CaptureActivity {
    /**
     * Request code that onActivityResult checks for.
     */
    private static final int PICK_IMAGE = 1;

    @Override
    protected DecoratedBarcodeView initializeContent() {
        // CaptureActivity uses the returned view as its scanner, so the layout must contain
        // zxing_barcode_scanner.
        setContentView(R.layout.activity_custom_scan);
        View album = findViewById(R.id.tvAlbum);
        if (getIntent().getBooleanExtra("pic", false)) {
            album.setOnClickListener(v -> startActivityForResult(
                    new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_IMAGE));
        } else {
            album.setVisibility(View.GONE);
        }
        return findViewById(R.id.zxing_barcode_scanner);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, other request codes and results without a URI are ignored, and scanning
        // continues.
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        String code = decode(data.getData());
        if (code == null) {
            Toast.makeText(this, R.string.addcameras_qrerr, Toast.LENGTH_LONG).show();
            return;
        }
        EventBus.getDefault().post(new EventBusTag("TAG_GET_CODE_FROM_GALLERY", code));
        finish();
    }

    private String decode(Uri uri) {
        // The image is opened a second time here because sampleSize reads its own stream to get
        // the bounds.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inSampleSize = sampleSize(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, opts);
            // If decodeStream returned null, this call throws and the catch returns null.
            int w = bitmap.getWidth(), h = bitmap.getHeight();
            int[] pixels = new int[w * h];
            bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
            // MultiFormatReader throws when it finds no code, which also makes this method return
            // null.
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(w, h, pixels)))).getText();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private int sampleSize(Uri uri) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        // Uses the larger side of the screen, e.g. 2340 on a 1080x2340 display.
        int max = Math.max(getResources().getDisplayMetrics().widthPixels,
                getResources().getDisplayMetrics().heightPixels);
        int size = 1;
        // Doubles the sample size until the longer side fits. For a 4000x3000 image and a 2340
        // limit, 4000/1 > 2340 gives 2, and 4000/2 = 2000 stops the loop, so 2 is returned. If the
        // bounds couldn't be read, outWidth is -1 and the result stays 1.
        while (Math.max(bounds.outWidth, bounds.outHeight) / size > max) {
            size *= 2;
        }
        return size;
    }
}
