/*
 * Places and repaints one text inside a MarqueeView as a Runnable that reposts itself on the view.
 * The constructor builds the paint from a MarqueeStyle and parses the percent strings, and measure
 * lays the text out to the view width. Each run picks either a random spot or a fixed-percentage
 * spot, invalidates the view and schedules the next run.
 */
package app.marquee;

import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.View;

import app.dispatch3.AegisUtils;

import java.util.Locale;

public final class MarqueeText implements Runnable{
	public final int xPercent;
	public final int yPercent;
	public final int moveDelay;
	public final int pauseDelay;
	/**
	 * The view's onDraw skips texts that are not moving, so a false value hides the text during a
	 * pause.
	 */
	public boolean moving;

	public final MarqueeView view;
	public final TextPaint paint;
	public final String text;
	public final float textSize;

	public int offsetX, offsetY;
	public float textWidth, textHeight;
	public StaticLayout layout;

	public MarqueeText(MarqueeView v, MarqueeStyle style) {
		view=v;

		offsetX=offsetY=0;

		paint=new TextPaint();
		paint.setFlags(Paint.ANTI_ALIAS_FLAG);
		paint.setTextAlign(Paint.Align.LEFT);

		//Style
		text=style.text;
		textSize= TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,style.textSize,view.getResources().getDisplayMetrics());
		final char[] chars=AegisUtils.chars;
		int color= style.color;

		paint.setTextSize(textSize);
		paint.setColor(color);
		paint.setAlpha(style.alpha);
		final Paint.FontMetrics m=paint.getFontMetrics();
		String.format(Locale.US,"tadbl [%f, %f, %f, %f, %f]",m.top,m.ascent,m.descent,m.bottom,m.leading);

		moveDelay = style.moveDelay;
		pauseDelay = style.pauseDelay;

		measure();

		//-50% for centered
		int xPc=0;
		try{
			// For example, "-25%" parses to -25 and becomes 75; an unparsable or null string
			// leaves 0.
			xPc= Integer.parseInt(style.xPercent.replace("%",""));
			if(xPc<0)xPc+=100;
		}catch(Exception ex){}
		xPercent=xPc;

		int yPc=0;
		try{
			yPc= Integer.parseInt(style.yPercent.replace("%",""));
			if(yPc<0)yPc+=100;
		}catch(Exception ex){}
		yPercent=yPc;
	}

	public final void measure(){
		layout =new StaticLayout(text,paint,view.getWidth(), Layout.Alignment.ALIGN_NORMAL,1.0f,0.0f,false);
		textWidth = layout.getLineWidth(0);
		textHeight = layout.getHeight();
	}

	@Override
	public void run() {
		//toggle moving
		moving=!moving||pauseDelay<=0;

		final View v=view;
		final int width=v.getWidth()-v.getPaddingLeft()-v.getPaddingRight();
		final int height=v.getHeight()-v.getPaddingTop()-v.getPaddingBottom();
		final int paddingL=v.getPaddingLeft(), paddingT=v.getPaddingTop();

		int x0,y0;
		int x1= (int) (width+paddingL-textWidth), y1=(int) (paddingT+textSize);
		int x2=paddingL, y2=(int) (paddingT+height-textHeight);

		// If either percent is 0, the text jumps to a random spot on moving runs; otherwise it
		// sits at that percentage of the free range, so a free width of 400 at 50 percent gives
		// 200 plus the left padding.
		if(xPercent==0||yPercent==0){
			if(moving){
				int rx=x1-x2, ry=y2-y1;
				// The random x falls between x2+1 and x1-1; a range under 2 pixels pins it to
				// x2+1.
				x0=rx < 2 ? x2+1 : x2 + 1 + (int)(Math.random()*(rx-1));
				y0=ry < 2 ? y1+1 : y1 + 1 + (int)(Math.random()*(ry-1));
				offsetX=x0;
				offsetY=y0;
			}
		}else{
			offsetX= (x1-x2)*xPercent/100 + paddingL;
			offsetY= (y2-y1)*yPercent/100 + y1;
		}

		final boolean _moving=moving;

		//Redraw
		view.invalidate();

		//Activate next run
		view.postDelayed(this, _moving ? moveDelay : pauseDelay);
	}
}
