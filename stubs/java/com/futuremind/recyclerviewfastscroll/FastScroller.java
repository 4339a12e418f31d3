package com.futuremind.recyclerviewfastscroll;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.futuremind.recyclerviewfastscroll.a.b_2;
import com.futuremind.recyclerviewfastscroll.a.c_2;

/**
 * Replacement for the fast scroller library's view, for vertical lists: a handle beside a
 * RecyclerView that follows its scroll and scrolls it when dragged, with a bubble that shows the
 * section title of the row under the handle. a.b_2 provides the handle and bubble views.
 */
public class FastScroller extends LinearLayout {
    private final c_2 viewProvider = new b_2();
    private final View bubble;
    private final View handle;
    private RecyclerView recyclerView;
    private boolean dragging;

    /**
     * attrs reach only LinearLayout here, where the library's scroller also reads its handle and
     * bubble colours and bubble text appearance from them.
     */
    public FastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipChildren(false);
        viewProvider.setFastScroller(this);
        bubble = viewProvider.b(this);
        handle = viewProvider.a(this);
        addView(bubble);
        addView(handle);
        handle.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return onHandleTouch(event);
            }
        });
    }

    /** True: this scroller moves through a vertical list. */
    public boolean a() {
        // Always true here, where the library's scroller reports vertical or horizontal by its
        // orientation.
        return true;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView list, int dx, int dy) {
                if (!dragging) {
                    int range = list.computeVerticalScrollRange() - list.computeVerticalScrollExtent();
                    moveHandle(range > 0 ? list.computeVerticalScrollOffset() / (float) range : 0);
                }
            }
        });
    }

    private boolean onHandleTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                viewProvider.handleGrabbed();
                // fall through: the handle moves to the touch
            case MotionEvent.ACTION_MOVE:
                float y = handle.getY() + event.getY() - handle.getHeight() / 2f;
                float progress = Math.max(0, Math.min(1, y / (getHeight() - handle.getHeight())));
                moveHandle(progress);
                scrollList(progress);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                viewProvider.handleReleased();
                return true;
        }
        return false;
    }

    private void moveHandle(float progress) {
        float y = progress * (getHeight() - handle.getHeight());
        handle.setY(y);
        bubble.setY(y + viewProvider.b());
    }

    private void scrollList(float progress) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        int position = Math.min(adapter.getItemCount() - 1, (int) (progress * adapter.getItemCount()));
        recyclerView.scrollToPosition(position);
        if (adapter instanceof SectionTitleProvider) {
            viewProvider.a().setText(((SectionTitleProvider) adapter).getSectionTitle(position));
        }
    }
}
