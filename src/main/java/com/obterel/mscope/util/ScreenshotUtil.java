/*
 * Captures the full content of a RecyclerView, beyond the visible screen, into one tall bitmap and
 * saves it through FileUtil.saveNoteImage. screenshotRecyclerView allocates the bitmap and
 * registers this object as a scroll listener. It then either draws at once or scrolls to the top.
 * Each time scrolling goes idle, the visible items are drawn after a short delay and the list
 * scrolls on by the height just drawn. At the bottom it draws the remaining items, crops, saves
 * and reports the path to the listener. drawPosition and drawHeight carry progress between passes
 * and are never reset, so each instance captures one list; call release afterwards.
 */
package com.obterel.mscope.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obterel.mscope.ui.note.adapter.EditorAdapter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class ScreenshotUtil extends RecyclerView.OnScrollListener {

    private static final String TAG = "ScreenshotUtil";

    private Canvas bigCanvas;
    private Bitmap bigBitmap;
    private Paint screenshotPaint;
    /**
     * Index of the next adapter item to draw.
     */
    private int drawPosition = 0;
    /**
     * Y offset in bigBitmap for the next item, which equals the total height drawn so far.
     */
    private int drawHeight = 0;
    private Context context;
    private ScreenshotListener screenshotListener;
    /**
     * The list that last reported idle, kept so the delayed callback and release can reach it.
     */
    private RecyclerView scrollRecyclerView;
    /**
     * Item count read once at the start; drawing stops when drawPosition reaches it.
     */
    private int drawSize;
    private String path;

    public ScreenshotUtil(Context context, String path) {
        this.context = context;
        this.path = path;
    }


    public void setScreenshotListener(ScreenshotListener screenshotListener) {
        this.screenshotListener = screenshotListener;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                scrollRecyclerView = recyclerView;
                //滚动停止后延迟100毫秒再继续绘制
                Observable.timer(100, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                aLong -> {
                                    // Content left below means another pass of drawing and
                                    // scrolling. Otherwise the bottom has been reached, so the
                                    // rest is drawn and saved.
                                    if (scrollRecyclerView.canScrollVertically(1)) {
                                        drawItemToBitmap(scrollRecyclerView, true);
                                    } else {
                                        drawOneScreenItemToBitmap(scrollRecyclerView);
                                    }
                                }
                        );
                Log.d(TAG, "RecyclerView SCROLL_STATE_IDLE");
                break;
        }
    }

    /**
     * 给RecyclerView截图
     *
     * @param recyclerView RecyclerView
     */
    public void screenshotRecyclerView(RecyclerView recyclerView, int firstPosition, int lastPosition) {
        // The cast expects an EditorAdapter; any other adapter type throws ClassCastException.
        EditorAdapter adapter = (EditorAdapter) recyclerView.getAdapter();
        if (adapter == null) {
            if (screenshotListener != null) {
                screenshotListener.onFailed();
            }
            return;
        }

        //根据RecyclerView的总高度创建图片
        int totalHeight = recyclerView.computeVerticalScrollRange();
        // The bitmap is at least 1920 pixels tall: a scroll range of 1200 still gives a 1920-pixel
        // canvas.
        if (totalHeight < 1920) totalHeight = 1920;
        bigBitmap = Bitmap.createBitmap(recyclerView.getMeasuredWidth(),
                totalHeight,
                Bitmap.Config.ARGB_8888);
        bigCanvas = new Canvas(bigBitmap);

        //填充截图背景色
        Drawable backgroundDrawable = recyclerView.getBackground();
        // Only a solid-color background is painted; any other drawable leaves the canvas
        // transparent.
        if (backgroundDrawable instanceof ColorDrawable) {
            ColorDrawable colorDrawable = (ColorDrawable) backgroundDrawable;
            int color = colorDrawable.getColor();
            bigCanvas.drawColor(color);
        }

        //图片的绘制
        screenshotPaint = new Paint();
        //获取Adapter的个数
        drawSize = adapter.getItemCount();

        //让RecyclerView滚动监听生效
        recyclerView.addOnScrollListener(this);
        // firstPosition and lastPosition are the visible item range. If everything fits on one
        // screen, draw and save at once. If the list is not at the top, scroll there first; the
        // idle callback then starts drawing.
        if (firstPosition == 0) {
            // For example, with 5 items and positions 0 to 4 all visible, everything fits on one
            // screen.
            if (lastPosition == (drawSize - 1)) {
                drawOneScreenItemToBitmap(recyclerView);
            } else {
                drawItemToBitmap(recyclerView, true);
            }
        } else {
            recyclerView.smoothScrollToPosition(0);
        }

    }

    private void drawOneScreenItemToBitmap(RecyclerView recyclerView) {
        drawItemToBitmap(recyclerView, false);
        String path = "";
        // drawHeight gets the same 1920 minimum as the bitmap. Drawn items totalling 1500
        // therefore match a 1920 canvas and are saved uncropped.
        if (drawHeight < 1920) drawHeight = 1920;
        if (bigBitmap.getHeight() == drawHeight) {
            //不需要裁剪
            path = FileUtil.saveNoteImage(context, this.path, bigBitmap);
        } else if (bigBitmap.getHeight() > drawHeight) {
            //需要裁剪
            Bitmap finalBitmap = Bitmap.createBitmap(bigBitmap, 0, 0, bigBitmap.getWidth(), drawHeight);
            // A 3000-pixel canvas with 2600 pixels drawn is cut to its top 2600 rows.
            path = FileUtil.saveNoteImage(context, this.path, finalBitmap);
            // The cropped copy is recycled once saved; bigBitmap stays until release.
            finalBitmap.recycle();
        } else {
            path = FileUtil.saveNoteImage(context, this.path, bigBitmap);
        }

        // Done: later scrolls of the list must not capture and save again.
        recyclerView.removeOnScrollListener(this);
        if (screenshotListener != null) {
            screenshotListener.onSuccess(path);
        }
    }

    private void drawItemToBitmap(RecyclerView recyclerView, boolean needScroll) {
        //如果已经完成了截图,那么就返回
        if (drawPosition >= drawSize) {
            return;
        }

        EditorAdapter adapter = (EditorAdapter) recyclerView.getAdapter();
        if (adapter == null) {
            if (screenshotListener != null) {
                screenshotListener.onFailed();
            }
            return;
        }
        //获取LayoutManager
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (manager == null) {
            if (screenshotListener != null) {
                screenshotListener.onFailed();
            }
            return;
        }

        //循环截图每个Item
        int scrollViewHeight = 0;
        // Items are drawn up to the last fully visible one; a partly visible item at the bottom
        // waits for the next pass. Each item gets a fresh ViewHolder, measured at the list's width
        // with unlimited height, so tall items are drawn at full height.
        while (drawPosition <= manager.findLastCompletelyVisibleItemPosition()) {
            //创建ViewHolder
            RecyclerView.ViewHolder holder = adapter.createViewHolder(
                    recyclerView,
                    adapter.getItemViewType(drawPosition)
            );
            //绑定ViewHolder
            adapter.onBindViewHolder(holder, drawPosition);
            //测量ViewHolder和其内部view
            holder.itemView.measure(
                    View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            //布局
            holder.itemView.layout(0, 0,
                    holder.itemView.getMeasuredWidth(),
                    holder.itemView.getMeasuredHeight());
            //打开itemView的绘图缓存
            holder.itemView.setDrawingCacheEnabled(true);
            //创建itemView的绘图缓存
            holder.itemView.buildDrawingCache();
            //获取缓存的图片
            Bitmap bitmap = holder.itemView.getDrawingCache();

            // A null drawing cache leaves that item blank but still advances drawPosition.
            if (bitmap != null) {
                //将bitmap绘制到bitmapScreenshot上
                bigCanvas.drawBitmap(bitmap, 0F, (float) drawHeight, screenshotPaint);
                //记录本次截图已经绘制的高度
                drawHeight = drawHeight + bitmap.getHeight();
                scrollViewHeight += bitmap.getHeight();
                // The cache has been copied onto bigCanvas, so it is no longer needed.
                bitmap.recycle();
            }
            //执行下一个
            drawPosition++;
        }

        // Scrolling by exactly the height drawn in this pass brings the next items into view, and
        // the idle state it ends in starts the next pass.
        if (needScroll) {
            //滚动触发一次滚动事件
            recyclerView.smoothScrollBy(0, scrollViewHeight);
        }
    }

    /**
     * Detaches the listener and frees the large bitmap. After this, no further callbacks or saves
     * can reach the caller.
     */
    public void release() {
        context = null;
        screenshotListener = null;
        if (scrollRecyclerView != null) {
            scrollRecyclerView.removeOnScrollListener(this);
        }
        if (bigBitmap != null) {
            bigBitmap.recycle();
        }
    }

    /**
     * onSuccess receives the path returned by saveNoteImage; onFailed is called when the adapter
     * or layout manager is null.
     */
    public interface ScreenshotListener {
        void onSuccess(String notePath);

        void onFailed();
    }
}
