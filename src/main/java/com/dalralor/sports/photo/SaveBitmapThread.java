/*
 * Works off the UI thread: it cuts the crop frame out of the captured drawing cache, scales the
 * cut down when zoomed, and writes it to the app image directory under a time-based name. It then
 * posts a success or failure runnable back to the UI thread. The matrix values it uses are a
 * snapshot taken when saving began.
 */
package com.dalralor.sports.photo;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;

import com.dalralor.sports.util.AppPrefs;
import com.dalralor.sports.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

class SaveBitmapThread extends Thread {
    final CutPhotoActivity activity;
    final Bitmap bitmap;
    final View view;
    final float[] latestMatrixValues;

    SaveBitmapThread(CutPhotoActivity activity, Bitmap bitmap, View view, float[] latestMatrixValues) {
        this.activity = activity;
        this.bitmap = bitmap;
        this.view = view;
        this.latestMatrixValues = latestMatrixValues;
    }

    @Override
    public void run() {
        // 从绘图缓存中截取裁剪框区域
        Bitmap tempBitmap =
                Bitmap.createBitmap(bitmap,
                        activity.getCropLeft(),
                        activity.getCropTop() - view.getTop(),
                        activity.getCropWidth(),
                        activity.getCropWidth());
        // 计算原始Bitmap尺寸和鉴别底板尺寸的比例
        if (latestMatrixValues[Matrix.MSCALE_X] > 1.0f) {
            int width = (int) (activity.getCropWidth() * (1.0f / latestMatrixValues[Matrix.MSCALE_X]));
            int height = (int) (activity.getCropWidth() * (1.0f / latestMatrixValues[Matrix.MSCALE_X]));
            // 根据比例缩放图片
            tempBitmap = Bitmap.createScaledBitmap(tempBitmap, width, height, false);
        }
        // The name is precise only to the second, so two saves within the same second share a path
        // and the later one overwrites the earlier.
        SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMddHHmmss");
        String time = fmt.format(new Date());
        String path = AppPrefs.getImageDir() + File.separator + time + ".jpg";
        // try-with-resources closes the stream on both the success and failure paths.
        try (FileOutputStream fos = new FileOutputStream(path)) {
            tempBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (IOException e) {
            LogUtil.error("CutPhotoActivity", "保存图片失败", e);
            activity.runOnUiThread(new SaveFailedRunnable(this));
            return;
        }
        activity.runOnUiThread(new SaveSuccessRunnable(this, path));
    }
}
