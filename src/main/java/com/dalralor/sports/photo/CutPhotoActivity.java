/*
 * Lets the user pan and pinch-zoom a picture, loaded from a file path, under a square frame as
 * wide as the screen, then saves what lies inside the frame. onCreate decodes a downsampled
 * bitmap, and initScale picks the smallest scale at which the shorter side fills the frame width.
 * centerImage then places the image, onTouch edits the shared matrix, and fixImagePosition snaps
 * the image back after each finger lift. The title bar's second action calls saveCroppedImage,
 * which hands the view's drawing cache and a copy of the matrix values to SaveBitmapThread; the
 * saved path comes back to the caller through setResult.
 */
package com.dalralor.sports.photo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.dalralor.sports.BaseActivity;
import com.dalralor.sports.R;
import com.dalralor.sports.YLApplication;
import com.dalralor.sports.common.widget.TitleBar;
import com.dalralor.sports.util.ImageDecoder;

public class CutPhotoActivity extends BaseActivity implements View.OnTouchListener {

    /**
     * Upper zoom bound. It is static, so when initScale raises it to a large minScale, the raised
     * value carries over to later instances of this activity.
     */
    private static float maxScale = 4.f;
    private Bitmap bitmap;
    private ImageView imageView;

    private Matrix matrix = new Matrix();
    /**
     * Each MOVE rebuilds matrix from this snapshot, so a drag or pinch is measured from the
     * gesture's start rather than added up event by event.
     */
    private Matrix savedMatrix = new Matrix();// 动作缩放之前的Matrix

    private final static int NONE = 0;  // 初始状态
    private final static int DRAG = 1;  // 拖动
    private final static int ZOOM = 2;  // 缩放
    /**
     * DRAG after the first finger lands, ZOOM once a second finger lands more than 10 px from the
     * first, and NONE after any finger lifts.
     */
    private int touchMode = NONE;

    private PointF startPoint = new PointF();
    private PointF midPoint = new PointF();

    private float minScale;        // 最小缩放比例
    /**
     * Finger spacing when the pinch began. The zoom factor is newDist / oldDist, so 100 px growing
     * to 150 px gives 1.5.
     */
    private float oldDist = 1f;
    private View cropView;

    //计算两个触摸点之间的距离
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * The caller receives the result in onActivityResult under the given request code, with the
     * saved file path in the "path" extra.
     */
    public static void start(Activity activity, String path, int code) {
        Intent intent = new Intent(activity, CutPhotoActivity.class);
        intent.putExtra("path", path);
        activity.startActivityForResult(intent, code);
    }

    @Override
    public String getPageName() {
        return "CutPhotoActivity";
    }

    //计算两个触摸点的中点
    private void calcMidPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cut_photo);
        cropView = findViewById(R.id.cut_photo_cut_layout);
        // Setting the frame's height to the screen width makes the crop frame square.
        cropView.getLayoutParams().height = getCropWidth();
        imageView = (ImageView) findViewById(R.id.cut_photo_img);
        Intent intent = getIntent();
        String path = intent.getStringExtra("path");
        int width = YLApplication.getInstance().screenWidth;
        int height = YLApplication.getInstance().screenHeight;
        // The sample size is fitted to half the screen in each dimension to keep memory down. When
        // decoding returns null, only a toast is shown and no touch listener is attached.
        bitmap = ImageDecoder.decode(path, ImageDecoder.computeSampleSize(path, width / 2, height / 2));
        imageView.setImageBitmap(bitmap);
        if (bitmap == null) {
            showToast("图片加载异常，请重新选择");
        } else {
            setupImage();
        }
        TitleBar tb = (TitleBar) findViewById(R.id.app_title_bar);
        tb.setup("裁剪图片", true, "完成", new CutPhotoCallback(this));
    }

    final int getCropWidth() {
        return YLApplication.getInstance().screenWidth;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bitmap != null) bitmap.recycle();
        bitmap = null;
    }

    /**
     * Desc: 保存裁剪后图片
     */
    final void saveCroppedImage() {
        // Captures the whole main layout into its drawing cache. The cache stays enabled until one
        // of the result runnables turns it off after the thread finishes.
        View view = findViewById(R.id.cut_photo_main);
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap drawingCache = view.getDrawingCache();
        showLoading("正在保存");
        // Copies the matrix values into an array, so the thread reads a snapshot rather than the
        // live matrix that the UI thread may keep changing.
        float[] arr = new float[9];
        matrix.getValues(arr);
        new SaveBitmapThread(this, drawingCache, view, arr).start();
    }

    final int getCropLeft() {
        // Adds the parent's offset to move the frame edge out of its parent's coordinates; the
        // other three edge getters do the same with their own edge.
        return cropView.getLeft() + ((View) cropView.getParent()).getLeft();
    }

    private int getCropRight() {
        return cropView.getRight() + ((View) cropView.getParent()).getLeft();
    }

    final int getCropTop() {
        return cropView.getTop() + ((View) cropView.getParent()).getTop();
    }

    private int getCropBottom() {
        return cropView.getBottom() + ((View) cropView.getParent()).getTop();
    }

    private void setupImage() {
        imageView.setImageBitmap(bitmap);
        imageView.setOnTouchListener(this);

        // Scaling must happen before centring, because centerImage measures the image through the
        // current matrix.
        initScale();
        centerImage(true, true);
        imageView.setImageMatrix(matrix);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Masking strips the pointer index, so POINTER_DOWN and POINTER_UP match whichever finger
        // caused them.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            //手指压下屏幕
            case MotionEvent.ACTION_DOWN:
                touchMode = DRAG;
                savedMatrix.set(matrix);
                float x = event.getX();
                float y = event.getY();
                startPoint.set(x, y);
                break;
            //移动事件
            case MotionEvent.ACTION_MOVE:
                if (touchMode == DRAG) {
                    matrix.set(savedMatrix);
                    float dx = event.getX() - startPoint.x; // 得到x轴的移动距离
                    float dy = event.getY() - startPoint.y; // 得到y轴的移动距离
                    matrix.postTranslate(dx, dy); // 在没有移动之前的位置上进行移动
                } else if (touchMode == ZOOM) {
                    float newDist = spacing(event);
                    // Skips pinches where the fingers are under 10 px apart, where a tiny movement
                    // would produce a huge ratio.
                    if (newDist > 10f) {
                        matrix.set(savedMatrix);
                        float tScale = newDist / oldDist;
                        matrix.postScale(tScale, tScale, midPoint.x, midPoint.y);
                    }
                }
                break;
            //手指放开屏幕
            case MotionEvent.ACTION_UP:
            // Any finger lift ends the gesture. fixImagePosition runs before touchMode is reset
            // because it checks for ZOOM to decide whether to clamp the scale.
            case MotionEvent.ACTION_POINTER_UP:
                fixImagePosition();
                touchMode = NONE;
                break;
            //手指接触屏幕
            case MotionEvent.ACTION_POINTER_DOWN:
                oldDist = spacing(event);
                if (spacing(event) > 10f) {
                    savedMatrix.set(matrix);
                    calcMidPoint(midPoint, event);
                    touchMode = ZOOM;
                }
                break;
        }
        // Applies the matrix after every event, including the snap made by fixImagePosition.
        imageView.setImageMatrix(matrix);
        return true;
    }

    /**
     * After a gesture, first clamps the scale to minScale..maxScale around the frame centre (only
     * after a pinch), then shifts the image so it has no gap inside the frame.
     */
    private void fixImagePosition() {
        // 图片放大情况
        int bottom = getCropBottom();
        int top = getCropTop();
        int right = getCropRight();
        int left = getCropLeft();
        if (touchMode == ZOOM) {
            float[] arr = new float[9];
            matrix.getValues(arr);
            if (arr[Matrix.MSCALE_X] < minScale) {
                float scale = minScale / arr[Matrix.MSCALE_X];
                // Rescales around the frame centre. For example, a current scale of 0.5 with
                // minScale 1.0 gives a factor of 2 about that centre. Only MSCALE_X is checked
                // because all scaling here is uniform.
                float midY = (bottom - top) / 2 + top;
                float midX = (right - left) / 2 + left;
                matrix.postScale(scale, scale, midX, midY);
                imageView.setImageMatrix(matrix);
            } else if (arr[Matrix.MSCALE_X] > maxScale) {
                float scale = maxScale / arr[Matrix.MSCALE_X];
                float midY = (bottom - top) / 2 + top;
                float midX = (right - left) / 2 + left;
                matrix.postScale(scale, scale, midX, midY);
                imageView.setImageMatrix(matrix);
            }
        }
        Matrix m = new Matrix();
        m.set(matrix);
        RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        m.mapRect(rect);
        float dy = 0;
        float dx = 0;
        // Corrects one side per axis. For example, an image top at 120 below a frame top at 100
        // gives dy = -20; the bottom edge is checked only when the top needs no fix.
        if (rect.top > top) dy = -rect.top + top;
        else if (rect.bottom < bottom) dy = bottom - rect.bottom;
        if (rect.left > left) dx = -rect.left + left;
        else if (rect.right < right) dx = right - rect.right;
        matrix.postTranslate(dx, dy);
    }

    private void initScale() {
        int cropWidth = getCropWidth();
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // With a zero dimension, minScale stays 0 and the matrix stays unscaled.
        if (h == 0 || w == 0) return;
        // Makes the shorter side equal the crop width. For example, a 1000×600 bitmap with a 1080
        // crop gives 1.8, turning 600 into 1080.
        if (w > h) minScale = ((float) cropWidth) / h;
        else minScale = ((float) cropWidth) / w;
        maxScale = Math.max(minScale, maxScale);
        matrix.postScale(minScale, minScale);
    }

    /**
     * Measures the image through the current matrix. Along each requested axis, an image smaller
     * than the available area is centred; otherwise only a gap at an edge is closed.
     */
    protected void centerImage(boolean h, boolean v) {
        // 将当前的图片matrix映射给新建的临时矩阵m
        Matrix m = new Matrix();
        m.set(matrix);
        RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        m.mapRect(rect);
        float height = rect.height();
        float width = rect.width();
        float dy = 0;
        float dx = 0;
        if (v) {
            // 当前ImageView高度
            int viewHeight = YLApplication.getInstance().screenHeight
                    - YLApplication.getInstance().statusBarHeight
                    - getResources().getDimensionPixelSize(R.dimen.app_title_bar_height);
            // Available height is the screen height minus the status bar and the title bar. For
            // example, with a view height of 1500, an image height of 1080 and rect.top at 0, dy
            // is 210.
            if (height < viewHeight) dy = (viewHeight - height) / 2 - rect.top;
            else if (rect.top > 0) dy = -rect.top;
            else if (rect.bottom < viewHeight) dy = imageView.getHeight() - rect.bottom;
        }
        if (h) {
            int viewWidth = YLApplication.getInstance().screenWidth;
            if (width < viewWidth) dx = (viewWidth - width) / 2 - rect.left;
            else if (rect.left > 0) dx = -rect.left;
            else if (rect.right < viewWidth) dx = viewWidth - rect.right;
        }
        matrix.postTranslate(dx, dy);
    }
}
