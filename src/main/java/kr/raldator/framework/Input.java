package kr.raldator.framework;

import java.util.List;

public interface Input {
    public static class TouchEvent {
        public static final int TOUCH_DOWN = 0;
        public static final int TOUCH_UP = 1;
        public static final int TOUCH_DRAGGED = 2;

        public int type;
        public int x, y;
    }

    /** Every event is handed out once; a second call in the same frame gets only newer ones. */
    public List<TouchEvent> getTouchEvents();
}
