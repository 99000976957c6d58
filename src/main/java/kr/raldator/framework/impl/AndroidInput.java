/*
 * Turns a view's touch events into TouchEvents and stores them in a buffer until getTouchEvents
 * takes them. The listener and the reader both lock this instance, so adding and draining never
 * overlap.
 */
package kr.raldator.framework.impl;

import java.util.ArrayList;
import java.util.List;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import kr.raldator.framework.Input;

/**
 * Touches arrive on the UI thread and are read on the GL thread; each event is handed out once.
 */
public class AndroidInput implements Input, OnTouchListener {
    final List<TouchEvent> touchEventsBuffer = new ArrayList<TouchEvent>();

    public AndroidInput(View view) {
        view.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        TouchEvent touchEvent = new TouchEvent();
        // The masked action drops the pointer index; other actions, such as extra fingers going
        // down or up, are consumed but never buffered.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchEvent.type = TouchEvent.TOUCH_DOWN;
                break;
            case MotionEvent.ACTION_MOVE:
                touchEvent.type = TouchEvent.TOUCH_DRAGGED;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A cancel ends a touch the same way a lift does.
                touchEvent.type = TouchEvent.TOUCH_UP;
                break;
            default:
                return true;
        }
        // Only the first pointer's coordinates are kept, cut down to whole pixels.
        touchEvent.x = (int) event.getX();
        touchEvent.y = (int) event.getY();
        synchronized (this) {
            touchEventsBuffer.add(touchEvent);
        }
        // Returning true keeps the rest of the gesture coming to this listener.
        return true;
    }

    @Override
    public synchronized List<TouchEvent> getTouchEvents() {
        // Copies and then clears, so the caller owns the list and no event is returned twice.
        List<TouchEvent> touchEvents = new ArrayList<TouchEvent>(touchEventsBuffer);
        touchEventsBuffer.clear();
        return touchEvents;
    }
}
