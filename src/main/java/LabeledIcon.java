/*
 * Draws an icon with a text label to its right, in one bold small system font shared by all
 * instances. The icon is either the whole image or a region cut from a larger image by clipping,
 * chosen by the offset fields. With no icon, the label is placed as if a 16-pixel icon were there.
 * With iconVisible false, the icon is skipped and the label moves 16 pixels left.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class LabeledIcon extends Widget {
	public Image icon;
	public String text;
	private boolean textVisible=true;
	public boolean iconVisible = true; //when set, the icon is drawn and the text follows it
	public static Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
	public int gap = 3;
	public int baselineOffset = 1;
	public int iconOffsetX = -1;
	public int iconOffsetY = -1;
	public int iconWidth = -1;
	public int iconHeight = -1;
	
	public LabeledIcon(String text, Image icon){
		// Offsets of -1 make paint draw the whole image, and the real size replaces the 0
		// placeholders.
		this(text, icon, -1,-1,0,0);
		if(icon!=null){
			iconWidth = this.icon.getWidth();
			iconHeight = this.icon.getHeight();
		}
	}
	
	/**
	 * Width and height are kept only when an icon is given; otherwise they stay -1.
	 */
	public LabeledIcon(String text, Image icon, int offsetX, int offsetY, int iconWidth, int iconHeight){
		this.icon = icon;
		this.text = text;
		this.iconOffsetX = offsetX;
		this.iconOffsetY = offsetY;
		
		if(this.icon!=null){
			this.iconWidth = iconWidth;
			this.iconHeight = iconHeight;
		}
	}
	
	public void paint(Graphics g) {
		if(!iconVisible){
			//the icon is not drawn in this mode
			g.setFont(font);
			if(textVisible){
				if(icon!=null){
					// Example: iconWidth 16 and gap 3 put the text at x+3.
					g.drawString(text, this.getX()+iconWidth+gap-16, this.getY()+baselineOffset, Graphics.TOP|Graphics.LEFT);
				} else {
					g.drawString(text, this.getX()+16+gap-16, this.getY()+baselineOffset, Graphics.TOP|Graphics.LEFT);
				}
			}
		} else {
			if(icon!=null){
				// Only both offsets at -1 mean the whole image; any other pair selects a region.
				if(iconOffsetX==-1&&iconOffsetY==-1){
					g.drawImage(icon, this.getX(), this.getY(), Graphics.TOP|Graphics.LEFT);
				} else {
					//draw only the selected part of the image by clipping
					int cx = g.getClipX();
					int cy = g.getClipY();
					int cw = g.getClipWidth();
					int ch = g.getClipHeight();
					// clipRect narrows the current clip, so the saved clip is restored afterwards
					// for later drawing.
					g.clipRect(this.getX(), this.getY(), iconWidth, iconHeight);
					// Example: offsets 32,0 with a 16x16 size show image columns 32 to 47 at the
					// widget origin.
					g.drawImage(icon, this.getX()-iconOffsetX, this.getY()-iconOffsetY, Graphics.TOP|Graphics.LEFT);
					g.setClip(cx, cy, cw, ch);

				}
			}

			g.setFont(font);
			if(textVisible){
				if(icon!=null){
					g.drawString(text, this.getX()+iconWidth+gap, this.getY()+baselineOffset, Graphics.TOP|Graphics.LEFT);
				} else {
					g.drawString(text, this.getX()+16+gap, this.getY()+baselineOffset, Graphics.TOP|Graphics.LEFT);
				}
			}
		}
	}
	
	public boolean getTextVisible(){
		return textVisible;
	}
	
	public void setTextVisible(boolean visible){
		this.textVisible = visible;
	}
	
	public void showText(){
		this.textVisible = true;
	}

	public void hideText(){
		this.textVisible = false;
	}

}
