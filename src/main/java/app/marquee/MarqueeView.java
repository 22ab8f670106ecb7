package app.marquee;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.util.TypedValue;
import android.view.View;

import app.dispatch3.AegisUtils;

/**
 * Holds up to four marquee texts and draws each one only while it is moving.
 */
public final class MarqueeView extends View{
	public MarqueeText[] marquees;
	public float wmDimension;
	public final float screenMin;

	public MarqueeView(Activity sharedByDisplay) {
		super(sharedByDisplay);

		wmDimension=0;
		marquees=new MarqueeText[4];
		screenMin= Math.min(getScreenWidth(), getScreenHeight());
	}

	public void setWms(MarqueeStyle[] wms){
		final char[] chars=AegisUtils.chars;
		// Styles beyond four are ignored. Slots that get no style here keep their earlier text.
		for(int i=0; i< marquees.length &&i<wms.length; i++){
			// A replaced text's self-reposting run is stopped.
			if(marquees[i]!=null)removeCallbacks(marquees[i]);
			marquees[i] =new MarqueeText(this, wms[i]);
		}

		for(final MarqueeText m : marquees){
			// Posted rather than called, so the first run happens later on the view's message
			// queue. A kept text's pending run is removed first, so each text keeps one loop.
			if(m!=null){m.view.removeCallbacks(m);m.view.post(m);}
		}
	}

	public void setWmDimensionDp(int dimenDp){
		wmDimension=TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dimenDp, getResources().getDisplayMetrics() );
		final char[] chars=AegisUtils.chars;
		invalidate();
	}

	public int getWmDimensionDp(){
		// Rounds to the nearest dp, e.g. 30 px at density 2.0 gives 15.
		return (int)(wmDimension/ getResources().getDisplayMetrics().density +0.5f);
	}

	private int getScreenWidth() {
		return Resources.getSystem().getDisplayMetrics().widthPixels;
	}

	private int getScreenHeight() {
		return Resources.getSystem().getDisplayMetrics().heightPixels;
	}

	@Override
	public final void onDraw(Canvas canvas){
		super.onDraw(canvas);

		for(final MarqueeText m : marquees){
			if(m==null||!m.moving)continue;

			canvas.save();
			canvas.translate(m.offsetX,m.offsetY);
			m.layout.draw(canvas);
			canvas.restore();
		}
	}

	@Override
	public final void onLayout(boolean changed, int l, int t, int r, int b){
		super.onLayout(changed, l, t, r, b);

		//Adapt size to fit screen
		float scale=getWidth()/ screenMin;

		// The scale is the view width over the screen's shorter side, kept within 0.6 to 1.0. For
		// example, a 540 px view on a 1080 px screen gives 0.5, which is raised to 0.6.
		scale=Math.min(Math.max(scale, 0.6f), 1.0f); //Set boundaries

		for(MarqueeText m:marquees){
			if(m!=null){
				// Always scales from the unscaled textSize, so repeated layouts never compound the
				// shrink.
				float fontPxSize=Math.round(m.textSize*scale);
				m.paint.setTextSize(fontPxSize);
				m.measure();
			}
		}
	}
}
