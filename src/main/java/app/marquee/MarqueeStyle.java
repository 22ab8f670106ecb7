/*
 * Immutable style for one marquee text; the constructor turns an alpha fraction into a 0 to 255
 * value.
 */
package app.marquee;

@SuppressWarnings("CanBeFinal")
public final class MarqueeStyle {
	public final String text;
	public final int textSize; //dp
	public final int color;
	public final int alpha; //255 opaque
	public final int moveDelay; //ms
	public final int pauseDelay; //ms
	public final String xPercent;
	public final String yPercent;

	public MarqueeStyle(String txt, int clr, double alf, int sz, int mvD, int plsD, String xPc, String yPc){
		super();
		text=txt;
		color=clr;
		// For example, 0.5 gives 127, and any value outside 0 to 1 gives a fully opaque 255.
		if(alf>=0f&&alf<=1) alpha = (int)(alf*0xff);
		else alpha=0xff;
		textSize=sz;
		moveDelay=mvD;
		pauseDelay=plsD;
		xPercent=xPc;
		yPercent=yPc;
	}
}
