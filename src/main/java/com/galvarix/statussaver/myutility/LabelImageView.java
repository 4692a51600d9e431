package com.galvarix.statussaver.myutility;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;

/* The bars' image buttons: an image view that writes its content description over its image, so
   that a button shows its word on its shape; the word hides with the view. */
public class LabelImageView extends AppCompatImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LabelImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
    }

    private String label() {
        // With no description, nothing is drawn and only the padding counts toward the width.
        return getContentDescription() == null ? "" : getContentDescription().toString();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Text width plus one text size of padding, half on each side. For example, at 11sp and
        // density 2 the text size is 22px, so a 60px label needs 82px. resolveSize keeps this
        // within the parent's limit, and the max keeps the image's own width when that is larger.
        int width = resolveSize((int) Math.ceil(paint.measureText(label()) + paint.getTextSize()), widthMeasureSpec);
        setMeasuredDimension(Math.max(getMeasuredWidth(), width), getMeasuredHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // ascent is negative, so this baseline centres the text vertically. For example, a height
        // of 100 with ascent -20 and descent 5 gives a baseline of 57.5.
        canvas.drawText(label(), getWidth() / 2f, (getHeight() - paint.ascent() - paint.descent()) / 2f, paint);
    }
}
