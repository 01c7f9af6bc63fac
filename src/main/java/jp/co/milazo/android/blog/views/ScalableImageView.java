/*
 * Lets an image be pinch-zoomed and then dragged by switching the view to the MATRIX scale type on
 * the first pinch and driving one Matrix from touch events. onScaleBegin copies the image matrix
 * currently shown, onScale and one-finger moves edit that matrix and pass it through fitTranslate,
 * and the end of a touch restores baseScaleType once scale is back at 1. scale, lastX, lastY and
 * isGestureMoved are shared between the detector callbacks and onTouchEvent.
 */
package jp.co.milazo.android.blog.views;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ピンチで拡大縮小できるImageView (画像詳細のページ用)
 * 拡大中は1本指で画像を動かせる。元の大きさまで縮小すると、設定されていたScaleTypeの表示に戻る。
 */
public class ScalableImageView extends AppCompatImageView {

    /** 最大倍率(元の表示に対する倍率) */
    private static final float MAX_SCALE = 4.0f;

    private final ScaleGestureDetector scaleGestureDetector;

    /**
     * Copied from getImageMatrix at the start of each zoom session, then edited in place and
     * applied with setImageMatrix.
     */
    private final Matrix matrix = new Matrix();

    /** 拡大前のScaleType */
    private ScaleType baseScaleType;

    /** 元の表示に対する現在の倍率 */
    private float scale = 1.0f;

    /**
     * Last pointer position, used to turn each ACTION_MOVE into a drag delta.
     */
    private float lastX;
    private float lastY;

    /** 今回のタッチで拡大縮小・移動したかどうか(した場合はクリックにしない) */
    private boolean isGestureMoved;

    /**
     * Only a Context constructor is given, so this view can be created in code but not inflated
     * from XML.
     */
    public ScalableImageView(Context context) {
        super(context);
        scaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                // Only the first pinch of a session switches to MATRIX; later pinches keep the
                // current matrix and scale.
                if (getScaleType() != ScaleType.MATRIX) {
                    // 今の表示位置・大きさから拡大を始める
                    baseScaleType = getScaleType();
                    matrix.set(getImageMatrix());
                    setScaleType(ScaleType.MATRIX);
                    scale = 1.0f;
                }
                // 拡大縮小中はページ送りさせない
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // 元の大きさ〜MAX_SCALE倍の範囲に収める
                float factor = Math.max(1.0f / scale, Math.min(detector.getScaleFactor(), MAX_SCALE / scale));
                scale *= factor;
                // Scaling about the focus point keeps the spot between the fingers in place before
                // fitTranslate adjusts the edges.
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                fitTranslate();
                setImageMatrix(matrix);
                isGestureMoved = true;
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first, so isInProgress is current when ACTION_MOVE checks
        // it.
        scaleGestureDetector.onTouchEvent(event);

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                isGestureMoved = false;
                lastX = event.getX();
                lastY = event.getY();
                // 拡大中はページ送りさせずに画像を動かす
                getParent().requestDisallowInterceptTouchEvent(getScaleType() == ScaleType.MATRIX);
                break;
            case MotionEvent.ACTION_MOVE:
                if (getScaleType() == ScaleType.MATRIX && !scaleGestureDetector.isInProgress()
                        && event.getPointerCount() == 1) {
                    // Dragging applies only with one finger and no pinch in progress, so the two
                    // never move the matrix in the same event.
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    fitTranslate();
                    setImageMatrix(matrix);
                    isGestureMoved = true;
                }
                // The position is updated on every move, even when nothing is dragged, so a drag
                // that follows a pinch does not jump.
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP: {
                // 残った指の位置から移動を続ける
                int index = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(index);
                lastY = event.getY(index);
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // onScale never lets scale fall below 1, so reaching 1 here means the zoom has
                // been fully undone.
                if (getScaleType() == ScaleType.MATRIX && scale <= 1.0f) {
                    // 元の大きさに戻ったら元の表示に戻す
                    setScaleType(baseScaleType);
                }
                break;
        }

        if (isGestureMoved && event.getActionMasked() == MotionEvent.ACTION_UP) {
            // 拡大縮小・移動の後の指離しではクリックさせない
            MotionEvent cancel = MotionEvent.obtain(event);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
            return true;
        }
        super.onTouchEvent(event);
        // The event is always consumed so this view keeps receiving the rest of the gesture.
        return true;
    }

    /**
     * 画像が表示領域より大きい辺は端に隙間ができないように、小さい辺は中央に寄せる
     */
    private void fitTranslate() {
        if (getDrawable() == null) {
            return;
        }
        // Mapping the drawable's own bounds through matrix gives the image's rectangle on screen.
        RectF rect = new RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
        matrix.mapRect(rect);
        float dx = getAdjust(rect.left, rect.right, getWidth());
        float dy = getAdjust(rect.top, rect.bottom, getHeight());
        matrix.postTranslate(dx, dy);
    }

    /**
     * Shift along one axis. When the image fits, it is centred: start -20 and end 280 in a 400
     * view give (400 - 300) / 2 + 20 = 70. When it is larger, a gap is closed: start 10 gives -10,
     * and start -110 with end 390 gives 10.
     */
    private float getAdjust(float start, float end, int viewSize) {
        if (end - start <= viewSize) {
            return (viewSize - (end - start)) / 2 - start;
        }
        if (start > 0) {
            return -start;
        }
        if (end < viewSize) {
            return viewSize - end;
        }
        return 0;
    }
}
