/*
 * Lays out a row of equal-width tab views inside this LinearLayout and shows the focused tab's
 * content in a separate LinearLayout given through setSubArea. Tabs come from icon and text pairs
 * inflated from R.layout.tab, or from a TabCellViewProvider. Each add or remove rebuilds the row
 * through rezoom, and any add made while nothing is focused tries to focus tab 0. setFocus gets
 * content from the SubViewProvider and then reports the change, so setProvider (and setSubArea)
 * must come before adding tabs, or no tab gains focus. Taps become a tab index through a
 * GestureDetector and barWidth.
 */
package com.zennorel.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennorel.travel.R;

import java.util.List;
import java.util.Vector;

/**
 * 多Tab控件<br>
 * <p>
 * 其布局为:
 * <code>
 * <pre>
 * --------------------------------
 *  tab0 | tab1 | tab2 ...(TabBar)
 * ________________________________
 * |                               |
 * |         SubContent            |
 * |-------------------------------|
 * </pre>
 * </code>
 *
 */
public class TabBarView extends LinearLayout implements GestureDetector.OnGestureListener {

    /**
     * 子选项卡的界面填充对象
     */
    public interface SubViewProvider {

        /**
         * 获取对应tab的view
         *
         * @param index TAB编号
         * @param outer 外部对象，可通过该对象使用LayoutInflater
         */
        View getSubView(int index, TabBarView outer);

        /**
         * Tab改变回调
         *
         * @param index    当前TAB编号
         * @param oldIndex 先前TAB编号
         * @param outer    外部对象，可通过该对象使用LayoutInflater
         */
        void onTabChange(int index, int oldIndex, TabBarView outer);

    }

    /**
     * TabCell View填充类
     */
    public interface TabCellViewProvider {
        /**
         * 填充TabCell
         *
         * @param index 要填充的TabCell编号
         * @param outer 外部对象，可通过该对象使用LayoutInflater
         */
        View getTabCellView(int index, TabBarView outer);
    }

    /**
     * Holds the view shown for one tab; its position in tabs is the tab index.
     */
    protected class TabCell {
        /**
         * 显示的对象
         */
        protected View show;
    }

    private LayoutInflater inflater;
    /*已添加tab的宽度*/
    private int barWidth = 1;
    /**
     * Tab cells in display order; indexes here are the ones used by focus, getTab and taps.
     */
    private List<TabCell> tabs = new Vector<TabCell>();
    /**
     * Index of the focused tab, or -1 while none is focused; only setFocus and removeTab change
     * it.
     */
    private int focus = -1;
    private LinearLayout subArea;
    private GestureDetector iGestureDetector;
    private SubViewProvider provider;

    {
        // Runs after the superclass constructor and before either constructor body, so both
        // constructors get an inflater and gesture detector with getContext already set.
        init();
    }

    public TabBarView(Context context) {
        super(context);
    }

    public TabBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void init() {
        inflater = LayoutInflater.from(getContext());
        iGestureDetector = new GestureDetector(this);
    }

    public void setSubArea(LinearLayout lin) {
        subArea = lin;
    }

    public void addTab(int icon, String name) {
        View show = inflater.inflate(R.layout.tab, null);
        show.findViewById(R.id.tab_icon).setBackgroundResource(icon);
        TextView tv = (TextView) show.findViewById(R.id.tab_text);
        tv.setText(name);
        TabCell tab = new TabCell();
        tab.show = show;
        tabs.add(tab);
        rezoom();
        if (focus < 0) {
            setFocus(0);
        }
    }

    /**
     * 重新调整TabBar中各tab的宽度
     */
    void rezoom() {
        // Each tab gets an equal integer share of barWidth, e.g. 300 over 3 tabs gives 100 and the
        // remainder is dropped; the default barWidth of 1 gives width 0 once there are two or more
        // tabs.
        int tabWidth = tabs.isEmpty() ? 0 : barWidth / tabs.size();
        // All cell views are removed and re-added so the row follows the list order after an add
        // or remove.
        removeAllViews();
        for (TabCell tab : tabs) {
            RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(tabWidth,
                    RelativeLayout.LayoutParams.FILL_PARENT);
            this.addView(tab.show, lp2);
        }
    }

    /**
     * An out-of-range i throws from the list; removing a tab after the focused one leaves focus
     * unchanged.
     */
    public void removeTab(int i) {
        int old = focus;
        tabs.remove(i);
        rezoom();
        // Removing a tab before the focused one shifts focus down by one. Removing the focused tab
        // shows the tab now at that index, or the first tab if it was the last one.
        if (i < focus) {
            focus--;
        } else if (i == focus) {
            // Focus is cleared first because setFocus returns early when the index equals focus;
            // e.g. removing focused tab 1 of 3 gives old = 1 < 2, so the new tab 1 is shown, while
            // removing tab 2 of 3 falls back to 0.
            focus = -1;
            setFocus(old < tabs.size() ? old : 0);
        }
    }

    public void addTabs(int[] icons, String[] names) {
        // The size before the call lets the catch trim back to it; a null array also throws inside
        // the try and is handled the same way, adding nothing.
        int before = tabs.size();
        try {
            // Arrays of different lengths add nothing. Any exception thrown while adding is logged
            // and the tabs added by this call are removed again.
            if (icons.length == names.length) {
                for (int i = 0; i < icons.length; i++) {
                    int icon = icons[i];
                    String name = names[i];
                    View show = inflater.inflate(R.layout.tab, null);
                    show.findViewById(R.id.tab_icon).setBackgroundResource(icon);
                    TextView tv = (TextView) show.findViewById(R.id.tab_text);
                    tv.setText(name);
                    TabCell tab = new TabCell();
                    tab.show = show;
                    tabs.add(tab);
                }
                // The row is rebuilt once after the whole batch, not once per tab as addTab does.
                rezoom();
                if (focus < 0) {
                    setFocus(0);
                }
            }
        } catch (Exception e) {
            // Only tabs past the recorded size are dropped, so tabs present before the call
            // remain.
            while (tabs.size() > before) {
                tabs.remove(tabs.size() - 1);
            }
            rezoom();
            Log.d("error:", "addTabs failed", e);
        }
    }

    /**
     * 使用TabCell View填充Tab
     *
     * @param count    tab个数
     * @param provider TabCell View填充类
     */
    public void addTabs(int count, TabCellViewProvider provider) {
        // Provided views are used as they are, not inflated from R.layout.tab; a count of zero or
        // less adds nothing, and if the list is still empty setFocus(0) returns at once.
        for (int i = 0; i < count; i++) {
            TabCell tab = new TabCell();
            tab.show = provider.getTabCellView(i, this);
            tabs.add(tab);
        }
        rezoom();
        if (focus < 0) {
            setFocus(0);
        }
    }

    /**
     * 获取对应index的Tab项
     *
     * @return tab对应的view
     */
    public View getTab(int index) {
        // Gives null instead of throwing for an index outside the current tabs.
        if (index < 0 || index >= tabs.size()) {
            return null;
        }
        return tabs.get(index).show;
    }

    /**
     * 设置控件的宽度(已加入TAB的宽度)
     *
     * @param width Tab宽度
     */
    public void setBarWidth(int width) {
        // Zero or negative widths are ignored; existing cells keep their width until the next add
        // or remove calls rezoom, though taps use the new width at once.
        if (width > 0) {
            barWidth = width;
        }

    }

    /**
     * 获取TabBar的宽度
     */
    public int getBarWidth() {
        return barWidth;
    }

    /**
     * 将焦点设置到index对应的tab上
     *
     * @param index tab index
     */
    public void setFocus(int index) {
        // Refocusing the current tab, an out-of-range index or a missing provider changes nothing,
        // so focus stays -1 when tabs are added before setProvider.
        if (index == focus || index < 0 || index >= tabs.size()) {
            return;
        }
        if (provider == null) {
            return;
        }
        if (index < tabs.size()) {
            int old = focus;
            if (subArea != null) {
                // Old content is removed before the provider is asked, so getSubView runs with an
                // empty area while getFocus still gives the previous index.
                subArea.removeAllViews();
            }

            View v  = provider.getSubView( index, this);
            // A null view leaves the area empty, yet focus still moves and onTabChange still
            // fires; without a sub area the view is built and dropped.
            if (v != null) {
                RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
                if (subArea != null) {
                    subArea.addView(v, lp2);
                }
            }

            focus = index;
            // focus is updated before the callback so the provider sees the new index through
            // getFocus.
            provider.onTabChange(focus, old, this);
        }
    }

    public int getFocus() {
        return focus;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true also consumes the down event, which Android needs in order to keep
        // delivering the rest of the gesture, so the detector can report a single tap up.
        iGestureDetector.onTouchEvent(event);

        return true;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (tabs.isEmpty()) {
            return false;
        }
        float x = e.getX();
        int i;
        if (x > 0) {
            // The index is x over the integer tab width, e.g. barWidth 300, 3 tabs, x = 250 gives
            // 2, and x = 320 gives 3, clamped to the last tab. If barWidth is below the tab count
            // the width is 0, float division gives infinity and the cast gives Integer.MAX_VALUE,
            // so the last tab is chosen.
            i = (int) (x / (barWidth / tabs.size()));
            if (i < tabs.size()) {
                if (i != focus) {
                    setFocus(i);
                }
            } else {
                i = tabs.size() - 1;
                if (i != focus) {
                    setFocus(i);
                }
            }
        } else {
            // A tap at or left of the bar's left edge selects the first tab.
            i = 0;
            if (i != focus) {
                setFocus(i);
            }
        }

        // false is returned even after a focus change; onTouchEvent ignores this result.
        return false;
    }

    public LayoutInflater getInflater() {
        return inflater;
    }

    public SubViewProvider getProvider() {
        return provider;
    }

    public void setProvider(SubViewProvider provider) {
        this.provider = provider;
    }

}
