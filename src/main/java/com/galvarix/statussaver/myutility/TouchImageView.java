/*
 * Feeds every touch to a ScaleGestureDetector. Its listener multiplies the tracked zoom by the
 * pinch factor, clamps the result, and applies only the step between the old and new zoom to the
 * image matrix, around the fingers' focus point.
 */
package com.galvarix.statussaver.myutility;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/* The preview's image view: a plain image view that zooms with a pinch. */
public class TouchImageView extends AppCompatImageView {
    private final ScaleGestureDetector scaleDetector;
    /**
     * Running zoom relative to the image's matrix at the first pinch; it stays in the range 1 to
     * 5.
     */
    private float scale = 1f;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Example: scale 4 and factor 1.5 give 6, which is clamped to 5, so the matrix is
                // scaled by 5/4 = 1.25.
                float next = Math.max(1f, Math.min(scale * detector.getScaleFactor(), 5f));
                Matrix matrix = new Matrix(getImageMatrix());
                matrix.postScale(next / scale, next / scale, detector.getFocusX(), detector.getFocusY());
                scale = next;
                // The image matrix is honoured only in MATRIX scale type; without this the view
                // would keep fitting the image and ignore the zoom.
                setScaleType(ScaleType.MATRIX);
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Returning true keeps the view receiving the rest of the gesture; it also means this view
        // never passes touches on to a parent's click handling.
        return true;
    }
}
