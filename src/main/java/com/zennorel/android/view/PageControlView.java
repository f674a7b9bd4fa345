/*
 * Draws a row of page dots directly on the canvas, using the focus bitmap for the current page and
 * the normal bitmap for every other page. The layout type sets where the row starts; the point
 * size and the offset between points set each slot. setPageNumber and setFocusPage change the
 * state and trigger a redraw.
 */
package com.zennorel.android.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class PageControlView extends View {

	private Paint paint;
	private int pageNumber = 1;
	private int focusPage = 0;
	/**
	 * Point size and the offset gap are in pixels and give every dot's drawn rectangle.
	 */
	private int pointHeight = 12;
	private int pointWidth = 12;
	private int layoutTpye = LAYOUT_CENTER_TYPE;
	private int offset = 10;
	
	public static final int LAYOUT_CENTER_TYPE = 1;
	public static final int LAYOUT_RIGHT_TYPE = 2;
	public static final int LAYOUT_LEFT_TYPE = 3;
	
	

	public PageControlView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	public PageControlView(Context context) {
		super(context);
		init();
	}
	
	public int getPointWidth() {
		return pointWidth;
	}
	
	public int getLayoutTpye() {
		return layoutTpye;
	}

	public void setLayoutTpye(int layoutTpye) {
		this.layoutTpye = layoutTpye;
	}

	public void setPointWidth(int pointWidth) {
		this.pointWidth = pointWidth;
	}

	public int getPointHeight() {
		return pointHeight;
	}

	public void setPointHeight(int pointHeight) {
		this.pointHeight = pointHeight;
	}

	public int getOffset() {
		return offset;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}
	Bitmap focusImage;
	Bitmap nomarlImage;
	public Bitmap getFocusImage() {
		return focusImage;
	}

	public void setFocusImage(Bitmap focusImage) {
		this.focusImage = focusImage;
	}

	public Bitmap getNomarlImage() {
		return nomarlImage;
	}

	public void setNomarlImage(Bitmap nomarlImage) {
		this.nomarlImage = nomarlImage;
	}


	/**
	 * The bitmaps are created once at the starting point size; later size changes do not resize
	 * them, but onDraw stretches each whole bitmap into the point rectangle.
	 */
	public void init()
	{
		focusImage = Bitmap.createBitmap(pointWidth, pointHeight, Bitmap.Config.ARGB_8888);
		nomarlImage = Bitmap.createBitmap(pointWidth, pointHeight, Bitmap.Config.ARGB_4444);
		paint = new Paint();
		paint.setColor(Color.WHITE); 
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int left = 0;
		int width = getWidth();

		if(layoutTpye ==LAYOUT_RIGHT_TYPE )
		{
			// Right layout leaves one trailing offset at the edge: width 200, 3 points of 12 and
			// offset 10 give 200 - 36 - 30 = 134, so dots start at 134, 156 and 178 and the last
			// ends 10px from the edge.
			left = width-(pageNumber)*pointWidth-pageNumber*offset;
		}else if(layoutTpye ==LAYOUT_LEFT_TYPE ){
			// Left layout starts one point width in from the left edge.
			left = pointWidth;
		}else {
			// Centre layout counts only the gaps between dots: (200 - 36 - 20) / 2 = 72, so the
			// row spans 72 to 128 and leaves 72px on each side.
			left = (width-(pageNumber)*pointWidth-(pageNumber-1)*offset)/2;
		}
		// Centres the dots vertically in the view's height.
		int top = (getHeight()-pointHeight)/2;

		for(int i = 0; i<pageNumber;i++){
			if(i == focusPage){
				canvas.drawBitmap(focusImage, new Rect(0, 0, focusImage.getWidth(), focusImage.getHeight()), new Rect(left, top, left+pointWidth, top+pointHeight), paint);
				
			}else{
				canvas.drawBitmap(nomarlImage, new Rect(0, 0, nomarlImage.getWidth(), nomarlImage.getHeight()), new Rect(left, top, left+pointWidth, top+pointHeight), paint);
				
			}
			left+=pointWidth+offset;
			
		}
		
	}
	
	/**
	 * Resets the focus to the first page and forces a redraw.
	 */
	public void setPageNumber(int pageNumber) {
		this.pageNumber = pageNumber;
		focusPage = 0;
		invalidate();
	}
	
	public int getPageNumber() {
		return pageNumber;
	}
	
	public void setFocusPage(int focusPage) {
		// Out-of-range indexes and the page already focused change nothing and cause no redraw.
		if (focusPage >= 0 && focusPage < pageNumber && this.focusPage != focusPage)
		{
			
			this.focusPage = focusPage;
			invalidate();
			
		}
	}
	
	public int getFocusPage() {
		return focusPage;
	}
}
