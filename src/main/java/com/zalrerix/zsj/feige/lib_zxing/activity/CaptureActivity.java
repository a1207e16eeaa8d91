package com.zalrerix.zsj.feige.lib_zxing.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;

/**
 * QR code scanner: the decoded text is returned as result extra "code".
 * Its frame source is a stand-in for the camera (a device not available here): it decodes a Bitmap
 * handed in as extra "bitmap", an image file named by extra "path", or an image the user picks.
 */
public class CaptureActivity extends AppCompatActivity {

    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bitmap bitmap = getIntent().getParcelableExtra("bitmap");
        if (bitmap == null && getIntent().getStringExtra("path") != null) {
            bitmap = BitmapFactory.decodeFile(getIntent().getStringExtra("path"));
        }
        if (bitmap != null && finishWith(decode(bitmap))) {
            return;
        }
        LinearLayout box = new LinearLayout(this);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        TextView tv = new TextView(this);
        tv.setText("请选择包含二维码的图片");
        box.addView(tv);
        Button btPick = new Button(this);
        btPick.setText("从相册选择");
        btPick.setOnClickListener(v -> startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICK));
        box.addView(btPick);
        Button btCancel = new Button(this);
        btCancel.setText("取消");
        btCancel.setOnClickListener(v -> finish());
        box.addView(btCancel);
        setContentView(box);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Bitmap bitmap = null;
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (bitmap == null || !finishWith(decode(bitmap))) {
                Toast.makeText(this, "未识别到二维码", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private boolean finishWith(String code) {
        if (code == null) {
            return false;
        }
        setResult(RESULT_OK, new Intent().putExtra("code", code));
        finish();
        return true;
    }

    /**
     * Returns the text of the first code found in the bitmap, or null.
     */
    public static String decode(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))), hints).getText();
        } catch (Exception e) {
            return null;
        }
    }
}
