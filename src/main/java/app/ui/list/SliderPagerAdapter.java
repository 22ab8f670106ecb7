/*
 * Supplies slider pages to a ViewPager, one page per image resource id. Each page shows the image,
 * a heading and a scrollable body text taken from the arrays at the same index. headings and
 * bodyTexts must be at least as long as imageResIds, because getCount uses only the image array.
 * isViewFromObject matches because instantiateItem returns the page view itself, which destroyItem
 * later removes.
 */
package app.ui.list;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.talbevel.app.animation.CustomAlphaAnimatedTextView;
import com.talbevel.app.animation.CustomAnimatedImageViewLayout;
import com.talbevel.app.uilib.ResourceIds;

public final class SliderPagerAdapter extends PagerAdapter {
    public Context context;
    public int[] imageResIds;
    public String[] bodyTexts;
    public String[] headings;

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public int getCount() {
        return imageResIds.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The page is inflated with a null parent, so it is added to the container by hand below.
        View view = inflater.inflate(ResourceIds.layout.slider_pager_layout, null);

        ImageView imageView = (CustomAnimatedImageViewLayout) view.findViewById(ResourceIds.id.imgForSlider);
        TextView textView = (CustomAlphaAnimatedTextView) view.findViewById(ResourceIds.id.txtForSlider);
        TextView headingView = (CustomAlphaAnimatedTextView) view.findViewById(ResourceIds.id.txtHeadingForSlider);

        int resId = imageResIds[position];
        imageView.setImageResource(resId);

        String bodyText = bodyTexts[position];
        textView.setText(bodyText);

        // Pages 1 and 3 left-align their body text, and the other pages keep the layout's gravity.
        if (position == 1 || position == 3) {
            textView.setGravity(Gravity.LEFT);
        }

        // ScrollingMovementMethod lets long body text scroll inside its TextView, and turning off
        // fading keeps the scrollbar visible.
        textView.setMovementMethod(new ScrollingMovementMethod());
        textView.setScrollbarFadingEnabled(false);
        textView.getLayout();

        String heading = headings[position];
        headingView.setText(heading);

        ((ViewPager) container).addView(view, 0);
        return view;
    }
}
