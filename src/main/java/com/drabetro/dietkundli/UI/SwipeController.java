package com.drabetro.dietkundli.UI;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Swipe-to-reveal buttons on RecyclerView rows. Swiping a row right past the button width leaves
 * an "EDIT" button uncovered on its left; swiping it left leaves a "DELETE" button on its right.
 * Rows are never swiped away. The next tap on the list closes the buttons; a tap inside the drawn
 * button calls onLeftClicked / onRightClicked with the row's position. The screen must call
 * onDraw(Canvas) from an ItemDecoration so the buttons are painted under the rows.
 */
public class SwipeController extends ItemTouchHelper.Callback {

    public static final float BUTTON_WIDTH = 300;

    public SwipeControllerActions buttonsActions;
    public ButtonsState buttonShowedState = ButtonsState.GONE;
    public RectF buttonInstance = null;
    public RecyclerView.ViewHolder currentItemViewHolder = null;
    public RecyclerView recyclerView = null;

    public SwipeController(SwipeControllerActions buttonsActions) {
        this.buttonsActions = buttonsActions;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    /**
     * No distance or fling counts as a full swipe, so a released row always slides back.
     */
    @Override
    public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
        return Float.MAX_VALUE;
    }

    @Override
    public float getSwipeEscapeVelocity(float defaultValue) {
        return Float.MAX_VALUE;
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            attachTouchListener(recyclerView);
            if (isCurrentlyActive) {
                // While the finger is down, the distance decides which button will stay open.
                if (currentItemViewHolder != null && currentItemViewHolder != viewHolder) {
                    getDefaultUIUtil().clearView(currentItemViewHolder.itemView);
                }
                currentItemViewHolder = viewHolder;
                if (dX > BUTTON_WIDTH) {
                    buttonShowedState = ButtonsState.LEFT_VISIBLE;
                } else if (dX < -BUTTON_WIDTH) {
                    buttonShowedState = ButtonsState.RIGHT_VISIBLE;
                } else {
                    buttonShowedState = ButtonsState.GONE;
                }
            } else if (viewHolder == currentItemViewHolder) {
                // After release the row slides back only as far as the open button.
                if (buttonShowedState == ButtonsState.LEFT_VISIBLE) {
                    dX = Math.max(dX, BUTTON_WIDTH);
                } else if (buttonShowedState == ButtonsState.RIGHT_VISIBLE) {
                    dX = Math.min(dX, -BUTTON_WIDTH);
                }
            }
        }
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    /**
     * Keeps the row moved aside when the slide-back ends with a button open.
     */
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (viewHolder == currentItemViewHolder) {
            if (buttonShowedState != ButtonsState.GONE) {
                return;
            }
            currentItemViewHolder = null;
        }
        super.clearView(recyclerView, viewHolder);
    }

    /**
     * While a button is open the list takes the next tap from its rows: on release the row closes,
     * and if the tap ended inside the button its action runs.
     */
    public void attachTouchListener(RecyclerView list) {
        if (recyclerView == list) {
            return;
        }
        recyclerView = list;
        recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                return e.getAction() == MotionEvent.ACTION_DOWN && buttonShowedState != ButtonsState.GONE;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {
                if (e.getAction() != MotionEvent.ACTION_UP && e.getAction() != MotionEvent.ACTION_CANCEL) {
                    return;
                }
                ButtonsState state = buttonShowedState;
                boolean tapped = e.getAction() == MotionEvent.ACTION_UP
                        && buttonInstance != null && buttonInstance.contains(e.getX(), e.getY());
                int position = currentItemViewHolder.getAdapterPosition();
                // Close the row before the action, which may change the list.
                getDefaultUIUtil().clearView(currentItemViewHolder.itemView);
                buttonShowedState = ButtonsState.GONE;
                currentItemViewHolder = null;
                buttonInstance = null;
                rv.invalidate();
                if (tapped && position != RecyclerView.NO_POSITION) {
                    if (state == ButtonsState.LEFT_VISIBLE) {
                        buttonsActions.onLeftClicked(position);
                    } else if (state == ButtonsState.RIGHT_VISIBLE) {
                        buttonsActions.onRightClicked(position);
                    }
                }
            }
        });
    }

    /**
     * Paints the button uncovered by the swiped row in the gap the row leaves, and remembers its
     * rectangle while it is open.
     */
    public void onDraw(Canvas c) {
        buttonInstance = null;
        if (currentItemViewHolder == null) {
            return;
        }
        View itemView = currentItemViewHolder.itemView;
        float dX = itemView.getTranslationX();
        Paint p = new Paint();
        p.setAntiAlias(true);
        RectF button;
        String text;
        if (dX > 0) {
            button = new RectF(itemView.getLeft(), itemView.getTop(),
                    itemView.getLeft() + Math.min(dX, BUTTON_WIDTH), itemView.getBottom());
            p.setColor(Color.parseColor("#1E88E5"));
            text = "EDIT";
        } else if (dX < 0) {
            button = new RectF(itemView.getRight() - Math.min(-dX, BUTTON_WIDTH), itemView.getTop(),
                    itemView.getRight(), itemView.getBottom());
            p.setColor(Color.parseColor("#E53935"));
            text = "DELETE";
        } else {
            return;
        }
        c.save();
        c.clipRect(button);
        c.drawRoundRect(button, 16, 16, p);
        drawText(text, c, button, p);
        c.restore();

        if ((buttonShowedState == ButtonsState.LEFT_VISIBLE && dX > 0)
                || (buttonShowedState == ButtonsState.RIGHT_VISIBLE && dX < 0)) {
            buttonInstance = button;
        }
    }

    public void drawText(String text, Canvas c, RectF button, Paint p) {
        p.setColor(Color.WHITE);
        p.setTextSize(40);
        float textWidth = p.measureText(text);
        c.drawText(text, button.centerX() - textWidth / 2, button.centerY() + p.getTextSize() / 3, p);
    }
}
