package com.yydcdut.sdlv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

/**
 * Stand-in written for this project, not the SlideAndDragListView library: a ListView whose rows
 * can be dragged. A long press on a row starts a drag, moving the finger over other rows reports
 * each step, and lifting it reports the row it ended on.
 * <p>
 * Like the library, the view leaves the data alone: the listener reorders it. The app's
 * listeners swap the start and end items in onDragViewDown, so after that callback the adapter is
 * told its data changed.
 */
public class SlideAndDragListView extends ListView {

    private OnDragDropListener onDragDropListener;
    private boolean dragging;
    private int dragPosition;

    public SlideAndDragListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The app adds no menu items, so there is no slide menu to show.
     */
    public void setMenu(Menu menu) {
        // nothing to show
    }

    /**
     * From here on a long press on a row starts a drag.
     */
    public void setOnDragDropListener(OnDragDropListener onDragDropListener) {
        this.onDragDropListener = onDragDropListener;
        setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                dragging = true;
                dragPosition = position;
                onDragDropListener.onDragViewStart(position);
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While dragging, the rows get no touches; this view handles them all
        return dragging || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int position = pointToPosition((int) ev.getX(), (int) ev.getY());
                if (position != INVALID_POSITION && position != dragPosition) {
                    int from = dragPosition;
                    dragPosition = position;
                    onDragDropListener.onDragDropViewMoved(from, position);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                onDragDropListener.onDragViewDown(dragPosition);
                // The listener has reordered the list behind the adapter: show it
                ((BaseAdapter) getAdapter()).notifyDataSetChanged();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Hears a drag: where it starts, each row it moves over, and where it ends.
     */
    public interface OnDragDropListener {

        void onDragViewStart(int beginPosition);

        void onDragDropViewMoved(int fromPosition, int toPosition);

        void onDragViewDown(int finalPosition);
    }
}
