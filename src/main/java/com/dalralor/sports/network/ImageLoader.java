package com.dalralor.sports.network;

import android.widget.ImageView;

import com.dalralor.sports.util.ImageDecoder;

/**
 * Shows local image files, decoded near the size they are shown at.
 */
public class ImageLoader {

	public static void load(ImageView view, String path, int width, int height) {
		// The file is read twice: first for its bounds to pick the sample size, then to decode. An
		// undecodable file sets a null bitmap, which clears the view.
		view.setImageBitmap(ImageDecoder.decode(path, ImageDecoder.computeSampleSize(path, width, height)));
	}
}
