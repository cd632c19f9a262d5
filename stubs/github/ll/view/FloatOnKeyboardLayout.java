// Stand-in for FloatOnKeyboardLayout (github.ll.view.FloatOnKeyboardLayout): a frame that, while
// the soft keyboard covers part of the window, moves itself up just enough to keep its anchor
// view the given margin above the keyboard.
package github.ll.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class FloatOnKeyboardLayout extends FrameLayout {

    private View anchor;
    private int marginKeyboard;
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = this::follow;

    public FloatOnKeyboardLayout(Context context) {
        this(context, null);
    }

    public FloatOnKeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnchor(View anchor) {
        this.anchor = anchor;
    }

    /** Gap between the anchor's bottom and the keyboard, in dp. */
    public void setMarginKeyboard(int dp) {
        marginKeyboard = (int) (dp * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        super.onDetachedFromWindow();
    }

    private void follow() {
        if (anchor == null) {
            return;
        }
        Rect visible = new Rect();
        getWindowVisibleDisplayFrame(visible);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // Where the anchor's bottom is without this layout's own shift.
        int anchorBottom = location[1] - (int) getTranslationY() + anchor.getHeight();
        // A visible frame that ends well above the screen's bottom means the keyboard is up.
        boolean keyboardShown = getRootView().getHeight() - visible.bottom > getRootView().getHeight() / 4;
        int overlap = anchorBottom + marginKeyboard - visible.bottom;
        setTranslationY(keyboardShown && overlap > 0 ? -overlap : 0);
    }
}
