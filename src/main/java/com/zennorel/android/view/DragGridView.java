/*
 * A GridView that lets the user long-press an item and drag a floating bitmap copy of it to
 * reorder the grid. On each ACTION_DOWN, onInterceptTouchEvent installs a long-click listener
 * bound to that down event. The listener snapshots the item into an ImageView added through
 * WindowManager, and hides the original. onTouchEvent then moves the copy with onDrag, which also
 * auto-scrolls near the edges, and calls OnMove, which animates neighbours into the vacated cell
 * and swaps positions in the adapter. On release, stopDrag and onDrop report the result to
 * DropListener. The adapter must be a DateAdapter, because it is cast to one in several places.
 */
package com.zennorel.android.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.ArrayList;

public class DragGridView extends GridView {
	private int Remainder;//装widget的余数
    private int dragPosition;//正被托动的Item的位置
    private int dropPosition;//托动过程后在grid的位置
    private int dragPointX;//表示正在托动的View里面的X位置
    private int dragPointY;//表示正在托动的View里面的y位置
    private int dragOffsetX;//表示谈CGridView的X
    private int dragOffsetY;//表示谈CGridView的y
    ViewGroup dragItemView;
    private ImageView dragImageView;
    private WindowManager windowManager;
    private WindowManager.LayoutParams windowParams;
    private int itemWidth;//Item的X
    private int itemHeight;//Item的高
    private int itemTotalCount;//grid元素总数
    private DropListener dropListner;//回调接口
    /**
     * When non-null and the grid is scrolled to the top, touches inside this rectangle that arrive
     * outside a drag are tracked as a possible tap in isClick, clickX and clickY.
     */
    Rect advertRect;
    private int holdPosition;//正在托动的View所处的位置
    private int startPosition;//初始拖动时View的位置
    public int horizontalSpacing;//grid try的，为的是计算View的其实工具位置
    public int verticalSpacing;
    public int gridX=0;
    private int nRows;//行数
    private int specialPosition=-1;//当grid元素总数不一行有总个数时来标记余数的位置
    private int specialItemY;//拖动的目标与余数那个item一样时，它的Y值（用作计算位置值）
    private int leftBottomPosition=-1;//左下角的Item位置：当item总数没填满横和列
    private int leftBtmItemY;//同上
    /**
     * The row math and OnMove's column test both assume this equals the grid's real column count;
     * auto-scroll also steps by 2 positions.
     */
    private int nColumns = 2;//设置好就别改了
    /**
     * Once true, the count, row and corner values from the first long click are reused; setting it
     * false makes the next long click recompute them.
     */
    public boolean isCountXY=false;//是否计算过grid属性
    private boolean isMoving = false;//是否在动自我检查标准
    private int mLastX;//记得上次拖动的X
    private int mLastY;//记得上次拖动的Y
    private int ytoy;//弃用
    private int xtox;//弃用
    /**
     * Filled by getLocationOnScreen on long click and added into the floating window's x and y by
     * startDrag and onDrag.
     */
    private int[] location = new int[2];//目标View在屏幕的位置
    
    public Bitmap topPic;//热门内容的图片
    public  DragGridView(Context context, AttributeSet attrs) { super(context, attrs); }
   
    public int getStartPosition() {
        return startPosition;
    }

    public void setStartPosition(int startPosition) {
        this.startPosition = startPosition;
    }    

    public int getItemTotalCount() {
        return itemTotalCount;
    }

    public void setItemTotalCount(int itemTotalCount) {
        this.itemTotalCount = itemTotalCount;
    }
    
    public DropListener getDropListner() {
        return dropListner;
    }
    public void setDropListner(DropListener dropListner) {
        this.dropListner = dropListner;
    }   
    public int getDropPosition() {
		return dropPosition;
	}
    public boolean isMoving()
    {
    	return isMoving;
    }

    /**
     * False from the start of a drag until ACTION_UP or ACTION_CANCEL arrives.
     */
    private boolean touchIsUp=true;
    public boolean isTouchIsUp()
    {
    	return touchIsUp;
    }
    //判断是否有关键事件的发生
    boolean flag=false;
    boolean isClick=false;
    int clickX=0;
    int clickY=0;
    public void setLongFlag(boolean temp)
    {
    	flag=temp;
    }
    //按下时注册长按监听，长按后开始拖动
    public boolean setOnItemLongClickListener(final MotionEvent ev){
		this.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener(){
			  @Override
			  public boolean onItemLongClick(AdapterView<?> parent, View view,
			       int position, long id) {
				  // The last adapter item cannot start a drag.
				  if(parent.getCount()-1!=position)
				  {
				  if(dropListner!=null){
					  dropListner.onItemLongClick(parent,view,position,id);
				  }
				  int y_moveRange=(int) ev.getY();
			      int x_moveRange = (int) ev.getX();
			      // All three positions start at the pressed item; OnMove later advances
			      // dragPosition and startPosition separately.
			      dropPosition = dragPosition = startPosition = position;
			      ViewGroup itemView = (ViewGroup) view;
			      
			      if (dragPosition == -1||itemView==null) {
			        return false;
			      }
			      
			      dragItemView = itemView;
			      itemWidth = itemView.getWidth();
			      itemHeight = itemView.getHeight();
			      dragPointX = x_moveRange - itemView.getLeft() ;
			      dragPointY = y_moveRange - itemView.getTop() ;
			      dragOffsetX = (int) (ev.getRawX() - x_moveRange);
			      dragOffsetY = (int) (ev.getRawY() - y_moveRange );
			      // Raw screen coordinates of the press, subtracted from each later local
			      // coordinate when placing the floating window.
			      mLastX = (int) ev.getRawX();
				  mLastY = (int) ev.getRawY();
			      
				  //这样方便在layout变化时不重新计算
				  if (!isCountXY) {
						itemTotalCount=getCount();
						// Example with 7 items and 2 columns: Remainder 1, nRows 4,
						// specialPosition 7-1-1=5, leftBottomPosition 2*3=6. With 6 items
						// Remainder is 0, so specialPosition becomes -1 and leftBottomPosition
						// stays -1.
						Remainder=itemTotalCount%nColumns;
						nRows=itemTotalCount / nColumns + (Remainder == 0 ? 0 : 1);
						specialPosition=itemTotalCount-1-Remainder;
						if(Remainder>=1){
							leftBottomPosition=nColumns*(nRows-1);
						}
						if(Remainder==0||nRows==1)
						{
							specialPosition=-1;
						}
						isCountXY = true;
					}
					// Top of the view for that position, or -1 when the dragged item is that item;
					// if getChildAt returns null the previous value is kept.
					if(specialPosition==dragPosition||dragPosition==-1)
					{
						specialItemY=-1;
					}
					else
					{
					  View v=getChildAt(specialPosition);
					  if(v!=null)
					  {
					      specialItemY=v.getTop();
					  }
					}
					if(leftBottomPosition==dragPosition||dragPosition==-1)
					{
						leftBtmItemY=-1;
					}
					else
					{
					  View v=getChildAt(leftBottomPosition);
					  if(v!=null)
					  {
						  leftBtmItemY=v.getTop();
					  }
					}
				  dragItemView=itemView;
				  dragItemView.getLocationOnScreen(location);
			      // The drawing cache is cleared, then rebuilt and copied, so the snapshot shows
			      // the item's current look. The crop starts at (8,8) and runs to the right and
			      // bottom edges, so createBitmap throws unless the item is more than 8 px in each
			      // dimension.
			      itemView.destroyDrawingCache();
			      itemView.setDrawingCacheEnabled(true);
			      Bitmap bm=Bitmap.createBitmap(itemView.getDrawingCache(true));
			      Bitmap bitmap=Bitmap.createBitmap(bm,8,8,bm.getWidth()-8 , bm.getHeight()-8);//裁下自己
			      startDrag(bitmap,x_moveRange,y_moveRange);
			      // The cell is hidden only after the floating copy exists; stopDrag makes it
			      // visible again.
			      hideDropItem();
			      itemView.setVisibility(View.INVISIBLE);
			      isMoving = false;
			      touchIsUp=false;
				  }
				// Returns false, so the long press is not reported as consumed.
				return false;
				  
			  }
			 });
		return super.onInterceptTouchEvent(ev);
    }
	/**
	 * Kept in a field because getMoveAnimation multiplies cell offsets by item size plus spacing.
	 */
	public void setHorizontalSpacing(int horizontalSpacing) {
		Log.d("shuzhi","horizontalSpacing"+horizontalSpacing);
		this.horizontalSpacing = horizontalSpacing;
		super.setHorizontalSpacing(horizontalSpacing);
	}
	
	public void setVerticalSpacing(int verticalSpacing) {
		Log.d("shuzhi","verticalSpacing"+verticalSpacing);
		this.verticalSpacing = verticalSpacing;
		super.setVerticalSpacing(verticalSpacing);
	}
	public void setColumnWidth(int columnWidth) {
		Log.d("shuzhi","columnWidth"+columnWidth);
		super.setColumnWidth(columnWidth);
	}
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if(ev.getAction() == MotionEvent.ACTION_DOWN){
			return setOnItemLongClickListener(ev);
		}
		return super.onInterceptTouchEvent(ev);
	}
    /**
     * stopDrag undoes this with showDropItem(true).
     */
    private void hideDropItem() {
      ((DateAdapter) this.getAdapter()).showDropItem(false);
    }
    /**
     * stopDrag runs first so an earlier floating view is removed, and its pending exchange is
     * applied, before a new one is added. At the start x equals the down's getX, so the window
     * sits at the item's screen x plus 8.
     */
    private void startDrag(Bitmap bm, int x, int y) {
      stopDrag();
      windowParams = new WindowManager.LayoutParams();
      windowParams.gravity = Gravity.TOP | Gravity.LEFT;
      windowParams.x = x - mLastX - xtox + location[0]+8;
      windowParams.y = y - mLastY- ytoy + location[1]+(int)(90*Configure.screenDensity);
      windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
      windowParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
      windowParams.alpha = 0.8f;
      
      ImageView iv = new ImageView(getContext());
      iv.setImageBitmap(bm);
      // "window" is the name of the window service.
      windowManager = (WindowManager) getContext().getSystemService("window");
      windowManager.addView(iv, windowParams);
      dragImageView = iv;
    }
    


    
   //下面来写托动事件的处理略为复杂宝宝们认真看看喔
    public boolean onTouchEvent(MotionEvent ev) {
      int x_moveRange =(int)ev.getX();
      int y_moveRange = (int) ev.getY();
      boolean value=false;
      if(dragImageView != null&&dragPosition != -1){
    	  switch (ev.getAction()) {
	        case MotionEvent.ACTION_UP:
	          stopDrag();
	          onDrop(x_moveRange,y_moveRange);
	          touchIsUp=true;
	          break;
	        case MotionEvent.ACTION_MOVE:
	        	onDrag(x_moveRange, y_moveRange);
                if(!isMoving)
  		      	{
                	OnMove(x_moveRange,y_moveRange);
  		      	}
                touchIsUp=false;
	          	break;
	        case MotionEvent.ACTION_CANCEL:
	          stopDrag();
	          touchIsUp=true;
	          break;
	        // Any other action is handled like a move.
	        default:
	        	onDrag(x_moveRange, y_moveRange);
                if(!isMoving)
  		      	{
                	OnMove(x_moveRange,y_moveRange);
  		      	}
	        	break;
	        }
      }else{
    	  // A floating image left without a valid dragPosition is removed.
    	  if(dragImageView != null)
    		  stopDrag();
    	  else{
    		  if(advertRect!=null&&advertRect.contains(x_moveRange, y_moveRange)&&this.getFirstVisiblePosition()==0){
    			  switch (ev.getAction()) {
	    			case MotionEvent.ACTION_DOWN:
	    				isClick = true;
	    				clickX = x_moveRange;
	    				clickY = y_moveRange;
	    			break;
	    			case MotionEvent.ACTION_MOVE:
	    				// A move of more than 10 px on either axis from the press cancels the tap.
	    				if(Math.abs(clickX-x_moveRange)>10||Math.abs(clickY-y_moveRange)>10)
	    					isClick = false;
	    			break;
    			  }
    		  }
    	  }
    	  value = super.onTouchEvent(ev);
    	  
      }
      return value;
    }
   
    /**
     * Moves the floating copy, records the item under the finger as dropPosition (gaps give -1 and
     * keep the old value), and auto-scrolls. It scrolls down one row (2 positions) when the finger
     * is past 60 px below the first child and over one of the last two visible items, or within 60
     * px of the last child's top. When it is over the first two items or near the top, it scrolls
     * up unless already at position 0. Each direction scrolls at most once a second, and neither
     * scrolls while an animation runs.
     */
    private void onDrag(int x, int y){
      if (dragImageView != null){
        windowParams.alpha = 0.6f;
        windowParams.x = x - mLastX - xtox + location[0]+8;
        windowParams.y = y - mLastY - ytoy + location[1]+(int)(90*Configure.screenDensity);
        windowManager.updateViewLayout(dragImageView, windowParams);
      }
      int tempPosition = pointToPosition(x, y);
      if(tempPosition != -1)
      {
    	  dropPosition=tempPosition; 
      }
      if(getFirstVisiblePosition()!=tempPosition&&getFirstVisiblePosition()+1!=tempPosition&&y>=
    		  getChildAt(0).getBottom()+60)
      {
    	  if(getLastVisiblePosition()==tempPosition||getLastVisiblePosition()-1==tempPosition||
    			  y>getChildAt(getLastVisiblePosition()-getFirstVisiblePosition()).getTop()-60)
          {
    		  if(!isMoving&&downTime(System.currentTimeMillis())){
    			  setSelection(getFirstVisiblePosition()+2);
    		  }
          }
      }else
      {
		  if(!isMoving&&getFirstVisiblePosition()!=0&&upTime(System.currentTimeMillis())){
			  setSelection(getFirstVisiblePosition()-2);
		  }
      }
    }
    
	/**
	 * Steps dragPosition one cell at a time toward dropPosition, sliding each neighbour into the
	 * freed cell. Only the final step's animation is recorded in LastAnimationID; when that one
	 * ends, the adapter exchanges startPosition and dropPosition, the listener is told,
	 * startPosition advances and isMoving clears. isMoving stays true from the first animation's
	 * start, which blocks further OnMove calls from onTouchEvent.
	 */
	public void OnMove(int x,int y) {
		int TempPosition = pointToPosition(x, y);
		if (TempPosition != -1 && TempPosition != dragPosition) {
			// A target on the last item is moved back one, so nothing swaps with it.
			if (TempPosition == itemTotalCount - 1) {// 检查过不让其他item与那个”增加“按钮交换
				TempPosition = TempPosition - 1;
			}
			dropPosition = TempPosition;
		}
		// 那么只有当dropPosition
		// 改变了就动画,反之库函数保持上一个item的变化影像
		int MoveNum = dropPosition - dragPosition;
		// Once a swap has happened, hovering over the dragged item's own cell causes no animation.
		if (dragPosition != startPosition && dragPosition == dropPosition) {// 不让不断动到拖动处时动画
			MoveNum = 0;
		}
		if (MoveNum != 0) {
			int itemMoveNum = Math.abs(MoveNum);
			// 以下计算所有元素所移动后的相对位置,列内和列外的有所区别，方向也有上下左右区别
			for (int i = 0; i < itemMoveNum; i++) {
				float Xoffset;// 定义从某一位置动画到另一位置的offSetX:如果是同一列，视上下而定X不变值为dragView的倍数,
								// 否则是DragView的倍数
				float Yoffset;// 上移或下移的情况反之
				if (MoveNum > 0) {
					holdPosition = dragPosition + 1 - this.getFirstVisiblePosition();// 取得要移动位置的ID
					if (holdPosition == (itemTotalCount - 1)) {
						continue;
					}
					// Offsets are in cells. Moving forward with 2 columns, a column-0 neighbour
					// goes to column 1 of the row above (+1,-1) and a column-1 neighbour goes left
					// (-1,0). Moving backward, column 0 goes right (+1,0) and column 1 goes to
					// column 0 of the next row (-1,+1).
					Xoffset = ((holdPosition % nColumns) == 0 ? +1 : -1);
					Yoffset = ((holdPosition % nColumns) == 0 ? -1 : 0);
					dragPosition = dragPosition + 1;
				} else {

					holdPosition = dragPosition - 1 - this.getFirstVisiblePosition();
					if (holdPosition == (itemTotalCount - 1)) {
						continue;
					}
					Xoffset = ((holdPosition % nColumns) == 0 ? +1 : -1);
					Yoffset = ((holdPosition % nColumns) == 0 ? 0 : +1);
					dragPosition = dragPosition - 1;

				}

				// 以上取消的Item要出现的动画将在原Item上用动画伪装，先下移当dragPosition没出现在头时
				if (dragPosition == getLastVisiblePosition()
						|| dragPosition == getLastVisiblePosition() - 1) {
					dragPosition = getLastVisiblePosition() - 2;
				} else {
					ViewGroup moveView = (ViewGroup) this.getChildAt(holdPosition);
					if (moveView != null) {
						Animation animation = getMoveAnimation(Xoffset, Yoffset);
						final DateAdapter adapter = (DateAdapter) this.getAdapter();
						// The tagged animation is matched later by its toString() value, so only
						// its end triggers the adapter exchange.
						if (dragPosition == dropPosition || dragPosition ==getLastVisiblePosition() - 2) {
							LastAnimationID.add(animation.toString());
						}
						animation.setAnimationListener(new Animation.AnimationListener() {
							@Override
							public void onAnimationEnd(Animation animation) {
								String animaionID = animation.toString();
								if (LastAnimationID.contains(animaionID)) {
									LastAnimationID.remove(animaionID);
									adapter.exchange(startPosition, dropPosition);
									if(dropListner!=null)
									  dropListner.drop(startPosition, dropPosition);
									startPosition = dropPosition;
									adapter.notifyDataSetChanged();
									isMoving = false;
								}
							}
							@Override
							public void onAnimationRepeat(Animation animation) {

							}
							@Override
							public void onAnimationStart(Animation animation) {

								isMoving = true;
							}
						});
						moveView.startAnimation(animation);
					}
				}
			}
		}
	}
    /**
     * Any earlier stopDrag has already removed the floating view and exchanged dragPosition and
     * dropPosition in the adapter. The target is then recomputed, and a release below the last
     * child, or in its row to its right, targets the last item. The listener is told only when the
     * target differs from dragPosition.
     */
    private void onDrop(int x, int y)
    {
        isMoving=false;
        Log.d("shuzhi","落下");
        stopDrag();
    	int tempPosition = pointToPosition(x, y);
    	if(tempPosition != -1)
    	{
    	     dropPosition=tempPosition; 
    	}
    	if( y>=getChildAt(0).getTop()&& ((y>getChildAt(getChildCount()-1).getBottom())||(y>getChildAt(getChildCount()-1).getTop()&&x>getChildAt(getChildCount()-1).getRight()))){
    		//当拖动到“增加按钮”(最后一个元素）时
    		dropPosition=itemTotalCount-1;
    	}
		if (dropPosition != dragPosition&&dropListner!=null) {
			dropListner.drop(dragPosition, dropPosition);
		}
	    ((DateAdapter) this.getAdapter()).setChanged(false);
	}
    /**
     * Acts only while a floating image exists: it shows the hidden item, exchanges dragPosition
     * and dropPosition in the adapter, refreshes, and removes the window view. A second call only
     * resets isMoving.
     */
    public void stopDrag() {
    	isMoving=false;
      if (dragImageView != null){
        DateAdapter adapter = (DateAdapter) this.getAdapter();
        adapter.showDropItem(true);
        Log.d("shuzhi","dragPosition = "+dragPosition);
        Log.d("shuzhi","dropPosition = "+dropPosition);
        adapter.exchange(dragPosition, dropPosition);
        adapter.notifyDataSetChanged();
        windowManager.removeView(dragImageView);
        dragImageView = null;
      }
    }
    //用来动画
    public Animation getMoveAnimation(float offSetX, float offSetY) 
    {
      AnimationSet animationSet = new AnimationSet(true);
      TranslateAnimation translateAnimation = new TranslateAnimation(
          Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, (itemWidth+horizontalSpacing)*offSetX,
          Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, (itemHeight+verticalSpacing)*offSetY);
      translateAnimation.setFillAfter(true);
      translateAnimation.setDuration(450);

      AlphaAnimation alphaAnimation = new AlphaAnimation(0.6f, 1.0f);
      alphaAnimation.setFillAfter(true);
      alphaAnimation.setDuration(450);
    
      ScaleAnimation scaleAnimation = new ScaleAnimation(1.1f,1.0f,1.1f,1.0f);
      scaleAnimation.setFillAfter(true);
      scaleAnimation.setDuration(450);
      
      animationSet.addAnimation(translateAnimation);
      animationSet.addAnimation(alphaAnimation);
      animationSet.addAnimation(scaleAnimation);
      
      return animationSet;
    }   
    
    public Animation getDropAnimation() 
	{
		ScaleAnimation scaleAnimation = new ScaleAnimation(1.2f,1.0f,1.2f,1.0f);
		scaleAnimation.setDuration(550L);
		scaleAnimation.setFillAfter(true);
		return scaleAnimation;
	}
    /**
     * Start and end are both (y1, y2) in self-relative units, so the view is held at that offset
     * and fully transparent for 500 ms.
     */
    public Animation getDownAnimation(float y1,float y2) {  
      AnimationSet animationSet = new AnimationSet(true);
      TranslateAnimation translateAnimation = new TranslateAnimation(
          Animation.RELATIVE_TO_SELF,y1,
          Animation.RELATIVE_TO_SELF, y1,
          Animation.RELATIVE_TO_SELF,y2,
          Animation.RELATIVE_TO_SELF, y2);
      translateAnimation.setFillAfter(true);
      translateAnimation.setDuration(500);

      AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 0.0f);
      alphaAnimation.setFillAfter(true);
      alphaAnimation.setDuration(500);
    
      animationSet.addAnimation(translateAnimation);
      animationSet.addAnimation(alphaAnimation);
      return animationSet;
      }

    /**
     * drop is called after each completed animated shift and on release; onItemLongClick is
     * forwarded before the drag begins.
     */
    public interface DropListener {
          public void drop(int from, int to);
          public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id);
      }
    private ArrayList<String> LastAnimationID = new ArrayList<String>();
    
    long startUpTime = 0L;
    long startDownTime = 0L;
    /**
     * Returns true at most once per 1000 ms, and on the first call. Example: calls at 5000, 5600
     * and 6100 ms return true, false, true. downTime keeps its own separate timer.
     */
    public boolean upTime(long time){
    	boolean flag = false;
    	if(startUpTime == 0L){
    		startUpTime = time;
    		flag = true;
    	}else{
    		if (time-startUpTime>1000) {
    			startUpTime = time;
        		flag = true;
			}
    	}
        return flag;
    }
    
    public boolean downTime(long time){
    	boolean flag = false;
    	if(startDownTime == 0L){
    		startDownTime = time;
    		flag = true;
    	}else{
    		if (time-startDownTime>1000) {
    			startDownTime = time;
        		flag = true;
			}
    	}
        return flag;
    }
}
