/*
 * Drives the image-picking grid and the square crop screen under Robolectric with native graphics,
 * so real bitmaps are encoded, decoded and drawn. MediaRows stands in for the content provider
 * under the "media" authority and answers every query with one shared cursor, which the first test
 * fills with rows pointing at PNG files written by image. The gallery test checks that items wrap
 * after four per row and that a tap returns that file's path. The crop test reads the image matrix
 * after drags and pinches built by touch and pinch, then decodes the saved file. The last test
 * expects a toast for a file that is not an image.
 */
package com.dalralor.sports;

import static com.dalralor.sports.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.dalralor.sports.phone.PictureProvider;
import com.dalralor.sports.photo.CutPhotoActivity;
import com.dalralor.sports.photo.GalleryHandler;
import com.dalralor.sports.photo.GalleryLoaderCallbacks;
import com.dalralor.sports.photo.SingleSelectGalleryActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The gallery over the device's images, and the square crop. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryCropTest {

    /** The phone's image table, with rows this test provides. */
    public static class MediaRows extends PictureProvider {
        /**
         * Static so that the provider instance Robolectric creates and the test body see the same
         * cursor; the gallery test adds one row per image, with the file path in the _data column.
         */
        static final MatrixCursor rows = new MatrixCursor(new String[] {"_id", "_display_name", "_data", "_size"});

        /**
         * Ignores the uri, projection, selection and sort order, so whatever filter the gallery
         * asks for, it gets every row added so far.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return rows;
        }
    }

    /**
     * Writes a blank width by height ARGB_8888 bitmap as PNG into the app's files directory and
     * returns its path; the quality 100 has no effect for PNG. Try-with-resources closes the
     * stream before any caller decodes the file.
     */
    private String image(String name, int width, int height) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    @Test
    public void theGalleryListsImagesFourToARowAndReturnsTheTappedOne() throws Exception {
        // Registers MediaRows under the "media" authority so the gallery's image query reaches
        // these rows.
        Robolectric.setupContentProvider(MediaRows.class, "media");
        String[] paths = new String[6];
        // Six images on a grid of four columns give two rows: items 0 to 3 on the first, 4 and 5
        // on the second.
        for (int i = 0; i < 6; i++) {
            paths[i] = image("p" + i + ".png", 40, 30);
            MediaRows.rows.addRow(new Object[] {i, "p" + i, paths[i], 100});
        }
        SingleSelectGalleryActivity activity = start(SingleSelectGalleryActivity.class);
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.select_gallery_list);
        // Loading and binding happen after the activity starts, so the test waits for all six
        // children and then for the second row to be placed below the top.
        waitFor(() -> grid.getChildCount() == 6);
        waitFor(() -> grid.getChildAt(4).getTop() > 0);
        // Items 0 and 3 share a top edge and item 4 sits lower, which holds only if exactly four
        // fit in a row.
        assertEquals(grid.getChildAt(0).getTop(), grid.getChildAt(3).getTop());
        assertTrue(grid.getChildAt(4).getTop() > grid.getChildAt(3).getTop());
        // The loader hands the same cursor again to callbacks that already hold it; it stays open.
        GalleryLoaderCallbacks again = new GalleryLoaderCallbacks(activity, new GalleryHandler(activity));
        // Because MediaRows hands out one shared cursor, closing it here would also break every
        // later query.
        activity.getLoaderManager().initLoader(0, null, again);
        activity.getLoaderManager().initLoader(0, null, again);
        assertFalse(MediaRows.rows.isClosed());
        // performClick returns true only when the item has a click listener.
        assertTrue(grid.getChildAt(5).performClick());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(paths[5], shadowOf(activity).getResultIntent().getStringExtra("RESULT_PATH"));
    }

    /**
     * Builds an event with n = xy.length / 2 pointers, pointer i having id i and lying at (xy[2i],
     * xy[2i+1]); an odd trailing value is dropped. For example touch(ACTION_MOVE, 10, 20, 30, 40)
     * gives two pointers, at (10, 20) and (30, 40). Times, meta and button state, device, edge
     * flags, source and flags are 0, and precision is 1.
     */
    private static MotionEvent touch(int action, float... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        return MotionEvent.obtain(0, 0, action, n, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /** A two-finger pinch from one distance to another, about the middle of the view. */
    private void pinch(ImageView view, float from, float to) {
        // Both fingers stay on y = 200 and sit from / 2 either side of x = 160; for from = 100
        // they are at 110 and 210. The events run down, second pointer down (index 1 shifted into
        // the action), one move to the new spacing, second pointer up, then up, so a gesture
        // detector sees a full pinch whose span goes from `from` to `to`.
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 160 - from / 2, 200));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                160 - from / 2, 200, 160 + from / 2, 200));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 160 - to / 2, 200, 160 + to / 2, 200));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                160 - to / 2, 200, 160 + to / 2, 200));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 160 - to / 2, 200));
    }

    /**
     * getValues fills the 3x3 matrix row by row, so index 0 is the x scale and index 2 the x
     * translation.
     */
    private float[] matrix(ImageView view) {
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        return values;
    }

    @Test
    public void theCropCoversTheFrameKeepsItsScaleLimitsAndSavesASquare() throws Exception {
        // A wide 600 by 400 image, so the shorter side is the height.
        android.content.Intent intent = new android.content.Intent().putExtra("path", image("wide.png", 600, 400));
        CutPhotoActivity activity = Robolectric.buildActivity(CutPhotoActivity.class, intent).setup().get();
        ImageView view = (ImageView) activity.findViewById(R.id.cut_photo_img);
        // The frame's side is the screen width. The first check expects the start scale to be
        // frame / 400, which maps the 400 px height onto the frame and leaves the width at 1.5
        // times the frame.
        int frame = YLApplication.getInstance().screenWidth;
        assertEquals(frame / 400f, matrix(view)[0], 0.001f);

        // An 800 px drag to the right still leaves the x translation at 0 within half a pixel.
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 200));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 900, 200));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 900, 200));
        assertEquals(0f, matrix(view)[2], 0.5f);

        // Pinching from 100 to 1000 asks for ten times the zoom, but the scale stops at 4;
        // pinching 400 down to 40 shrinks it only back to frame / 400, the scale it started at.
        pinch(view, 100, 1000);
        assertEquals(4f, matrix(view)[0], 0.001f);
        pinch(view, 400, 40);
        assertEquals(frame / 400f, matrix(view)[0], 0.001f);

        // The title bar's right button saves; the test waits for the activity to finish rather
        // than asserting at once.
        tap(activity, R.id.title_bar_right);
        waitFor(activity::isFinishing);
        // The result's "path" extra names the saved file, which must decode to a square of side
        // frame.
        Bitmap saved = BitmapFactory.decodeFile(shadowOf(activity).getResultIntent().getStringExtra("path"));
        assertEquals(frame, saved.getWidth());
        assertEquals(frame, saved.getHeight());
    }

    @Test
    public void anUndecodableFileIsReported() throws Exception {
        // The file holds plain text bytes behind a .jpg name, so decoding it fails.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "broken.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("not an image".getBytes());
        }
        Robolectric.buildActivity(CutPhotoActivity.class, new android.content.Intent().putExtra("path", file.getPath())).setup();
        // The toast appears during setup itself, with no waiting.
        assertEquals("图片加载异常，请重新选择", ShadowToast.getTextOfLatestToast());
    }
}
