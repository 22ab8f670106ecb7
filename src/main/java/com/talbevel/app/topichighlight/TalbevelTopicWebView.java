/*
 * A WebView that sends touch positions to page JavaScript for text selection and tracks whether a
 * gesture scrolled the content. onTouch converts each touch point, calls the page's
 * android.selection.startTouch on ACTION_DOWN, adds up movement on ACTION_MOVE, and on ACTION_UP
 * sends a long press with no scrolling back through dispatch as a synthetic event. onScrollChanged
 * sets scrollFlag, which onTouch reads on ACTION_UP, and passes the scroll on to any registered
 * ScrollViewListener. The lifecycle methods pair WebView timer pausing with onPause and onResume
 * and detach the view before destroying it, and initialiseView picks a text zoom from the stored
 * font style.
 */
package com.talbevel.app.topichighlight;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Region;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;

import com.talbevel.app.interfaces.ScrollViewListener;
import com.talbevel.app.uilib.R;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.views.FontStyle;

import java.util.Locale;

import fontscale.FontScaleManager;

@SuppressLint("NewApi")
public class TalbevelTopicWebView extends WebView implements OnTouchListener, OnLongClickListener {
	public final String logTag = "BTWebView";
	public final Context context;
	public final Context viewContext;

	/**
	 * Static, so one value is shared by every instance in the process.
	 */
	public static String scrollToId = "";

	/**
	 * Static and overwritten by the summary constructor, so the newest such view replaces the
	 * value for all instances.
	 */
	public static String topicSummuryStr = "";
	public boolean selectionOn = false;


    /**
     * Parcelable state holding two ints after the superclass state.
     */
    public static class SavedState extends BaseSavedState {
        public int firstValue;
        public int secondValue;

        public SavedState(Parcel in) {
            super(in);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            // The creator reads these two ints in this same order after the superclass state, so
            // the write order and the read order must stay the same.
            out.writeInt(firstValue);
            out.writeInt(secondValue);
        }

        public static final Parcelable.Creator<SavedState> CREATOR
                = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                SavedState state = new SavedState(in);
                state.firstValue = in.readInt();
                state.secondValue = in.readInt();
                return state;
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    // 0 until the view scrolls after the last ACTION_DOWN
    public int scrollFlag = 0;
    /**
     * Only this constructor stores a topic summary. Like the two attribute-based constructors, it
     * skips the style and the text zoom that the single-Context constructor applies.
     */
    public TalbevelTopicWebView(Context context, String topicSummery) {
        super(context);
        this.context = context;
        setup(context);
        this.viewContext = context;
        topicSummuryStr = topicSummery;
        setScrollViewListener(this.scrollListener);
        setLongClickable(true);
    }


    @SuppressLint("ClickableViewAccessibility")
    public TalbevelTopicWebView(Context context) {
        // Uses a fixed style resource with no attributes, then calls initialiseView so the
        // font-size setting takes effect.
        super(context, null, 0, R.style.calendar_event_style);
        this.context = context;
        setup(context);
        this.viewContext = context;
        setScrollViewListener(this.scrollListener);
        setLongClickable(true);
        initialiseView();
    }

    public TalbevelTopicWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        setup(context);
        this.viewContext = context;
        setScrollViewListener(this.scrollListener);
        setLongClickable(true);
    }

    public TalbevelTopicWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setup(context);
        this.viewContext = context;
        setScrollViewListener(this.scrollListener);
        setLongClickable(true);
    }

    /**
     * Converts dp to pixels as densityDpi / 160 times val. For example, at densityDpi 320 a value
     * of 10 becomes 20.
     */
    public float getDensityDependentValue(float val, Context ctx) {

        WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        Display disp = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        disp.getMetrics(metrics);
        float retval = 0f;


        retval = (metrics.densityDpi / 160f) * val;
        return retval;
    }

    /**
     * Converts pixels to dp, the inverse of the method above. At densityDpi 320 a value of 20
     * becomes 10.
     */
    public float getDensityIndependentValue(float val, Context ctx) {

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display disp = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        disp.getMetrics(metrics);


        float retval = val / (metrics.densityDpi / 160f);
        return retval;
    }

    /**
     * Detaches from the parent before destroy(). Exceptions are ignored, so a view with no parent
     * still gets destroyed.
     */
    public void onDestroy() {
        try {
            ((ViewGroup) getParent()).removeView(this);
        } catch (Exception e) {
        }

        try {
            removeAllViews();
        } catch (Exception e) {
        }
        destroy();
    }

    @SuppressLint({"SetJavaScriptEnabled", "WrongViewCast", "ClickableViewAccessibility"})
    public void setup(Context context) {

        setOnLongClickListener(this);
        setOnTouchListener(this);

        // JavaScript must be on for the javascript: URLs that onTouch loads to run.
        this.getSettings().setJavaScriptEnabled(true);
        this.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        Region selectionRegion = new Region();
        selectionRegion.setEmpty();

        String alternateLogin = ApplicationConstantBase.ALTERNATE_LOGIN;
        String comparedLogin = ApplicationConstantBase.ALTERNATE_LOGIN;
    }

    /**
     * The deltas add up movement since the last ACTION_UP, and only ACTION_UP resets them. The
     * last-touch values are reset on each ACTION_DOWN.
     */
    public float totalDeltaY = 0;
    public float lastTouchY = 0;
    public float totalDeltaX = 0;
    public float lastTouchX = 0;
    public boolean mScrolling = false;


    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // touch point in density-independent units, divided by the view's scale
        float wx = this.getDensityIndependentValue(event.getX(), view.getContext()) / this.getDensityIndependentValue(this.getScaleX(), view.getContext());
        float wy = this.getDensityIndependentValue(event.getY(), view.getContext()) / this.getDensityIndependentValue(this.getScaleY(), view.getContext());

        String javascriptString = "";
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            scrollFlag = 0;
            // Locale.US makes the floats use '.' as the decimal separator, so the JavaScript call
            // parses in any device locale.
            javascriptString = String.format(Locale.US, "javascript:android.selection.startTouch(%f, %f);", wx, wy);
            lastTouchX = wx;
            lastTouchY = wy;
            // Saves the content height at the start of each gesture in a shared constant that
            // other code can read.
            ApplicationConstantBase.basicContentHeight = TalbevelTopicWebView.this.getContentHeight();
            this.loadUrl(javascriptString);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {

            // A press counts as long when it lasts more than 1.5 times the system long-press
            // timeout. For a 500 ms timeout, that means more than 750 ms.
            long downTime = (long) (ViewConfiguration.getLongPressTimeout() * 1.5);
            // a long press without scrolling is re-dispatched as a shorter touch
            if (event.getEventTime() - event.getDownTime() > downTime) {
                if (event.getAction() == MotionEvent.ACTION_UP && scrollFlag == 0) {
                    // Keeps the original down time and coordinates but sets the event time to 499
                    // ms after the down time. The new event is also ACTION_UP.
                    MotionEvent cancel = MotionEvent.obtain(event.getDownTime(), event.getDownTime() + 499, event.getAction(), event.getX(), event.getY(), event.getMetaState());
                    // Dispatching sends this event back through onTouch. It skips this branch
                    // there whenever 499 ms is not above the threshold, so the deltas get reset on
                    // that pass.
                    TalbevelTopicWebView.this.dispatchTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
            }


            totalDeltaX = 0;
            totalDeltaY = 0;
            mScrolling = false;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {

            // Movement is measured in the same converted units as the coordinates sent to the
            // page.
            totalDeltaX += wx - lastTouchX;
            totalDeltaY += wy - lastTouchY;
            lastTouchX = wx;
            lastTouchY = wy;

            // Movement of more than 10 converted units on either axis since the last ACTION_UP
            // marks the gesture as scrolling.
            if (Math.abs(totalDeltaX) > 10 || Math.abs(totalDeltaY) > 10) {
                mScrolling = true;
            }

            if (Math.abs(totalDeltaX) > 5 || Math.abs(totalDeltaY) > 5) {
                System.out.println("mouse rat action Scroll mScrollingtemp true");

            }
            TalbevelTopicWebView.this.getScrollY();

        }
        // Returning false lets the WebView handle the touch normally, apart from the re-dispatched
        // long press above.
        return false;
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollListener = scrollViewListener;
    }

    public ScrollViewListener scrollListener = null;

    /**
     * Declared final, so subclasses cannot skip the scrollFlag update or the listener callback.
     */
    @Override
    public final void onScrollChanged(int l, int t,
                                         int oldl, final int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Tells the next ACTION_UP that the content moved during this gesture, so that ACTION_UP
        // does not send the long press through again.
        scrollFlag = 1;
        ScrollViewListener listener = this.scrollListener;
        if (listener != null) {
            listener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }


    @Override
    public void onPause() {
        // pauseTimers pauses JavaScript timers, layout and parsing for all WebViews in the
        // process, not just this one. onResume undoes it.
        this.pauseTimers();
        super.onPause();
    }

    public void onDismiss() {
    }


    @Override
    public void onResume() {
        // Timers resume after the superclass resumes, in the reverse order of onPause.
        super.onResume();
        this.resumeTimers();
    }


    /**
     * With no stored font style the default zoom stays in place. A title that is not Large, Medium
     * or Small falls back to the medium zoom.
     */
    public void initialiseView() {

        FontStyle fontStyle = new FontScaleManager(this.viewContext).getFontStyle();
        if (fontStyle != null) {
            if (fontStyle.getTitle().equals("Large")) {

                // The dimension value is truncated to an int and used as the text-zoom percentage.
                this.getSettings().setTextZoom((int) (ApplicationUtil.getApplicatioContext().getResources().getDimension(R.dimen.textZoom_large)));

            } else if (fontStyle.getTitle().equals("Medium")) {
                this.getSettings().setTextZoom((int) (ApplicationUtil.getApplicatioContext().getResources().getDimension(R.dimen.textZoom_medium)));
            } else if (fontStyle.getTitle().equals("Small")) {
                this.getSettings().setTextZoom((int) (ApplicationUtil.getApplicatioContext().getResources().getDimension(R.dimen.textZoom_small)));
            } else
                this.getSettings().setTextZoom((int) (ApplicationUtil.getApplicatioContext().getResources().getDimension(R.dimen.textZoom_medium)));


        }


    }


    /**
     * Logs page script errors at error level under logTag.
     */
    public void tsjiJSError(String message) {
        String logMessage = "JSError: " + message;
        Log.e(logTag, logMessage);
    }

    public void tsjiSetContentWidth(float width) {
        width = this.getDensityDependentValue(width, this.context);
    }

    @Override
    public boolean onLongClick(View v) {
        // consumes the long click so the system selection menu is not shown
        return true;
    }


}
