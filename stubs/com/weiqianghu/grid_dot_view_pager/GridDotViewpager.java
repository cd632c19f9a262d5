// Stand-in for GridDotViewpager (com.weiqianghu.grid_dot_view_pager.GridDotViewpager): a pager
// of grids (COLUMNS x ROWS cells a page, each cell from one item layout, bound by the caller's
// binder) with a row of dots below that marks the page shown.
package com.weiqianghu.grid_dot_view_pager;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class GridDotViewpager<T> extends LinearLayout {

    private static final int COLUMNS = 4;
    private static final int ROWS = 2;

    private final ViewPager pager;
    private final LinearLayout dots;
    private final DotViewPagerAdapter adapter = new DotViewPagerAdapter();
    private List<T> data = new ArrayList<>();
    private int itemLayout;
    private Binder<T> binder;

    public GridDotViewpager(Context context) {
        this(context, null);
    }

    public GridDotViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        dots = new LinearLayout(context);
        dots.setGravity(Gravity.CENTER);
        addView(dots, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markDots();
            }
        });
    }

    /** Shows data, each item in a cell made from itemLayout and bound by binder. */
    public void setDataAndView(List<T> data, int itemLayout, Binder<T> binder) {
        this.data = data;
        this.itemLayout = itemLayout;
        this.binder = binder;
        adapter.notifyDataSetChanged();
    }

    public DotViewPagerAdapter getmDotViewPagerAdapter() {
        return adapter;
    }

    private void markDots() {
        int pages = adapter.getCount();
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        dots.removeAllViews();
        for (int i = 0; pages > 1 && i < pages; i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == pager.getCurrentItem() ? Color.WHITE : Color.GRAY);
            View view = new View(getContext());
            view.setBackground(dot);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, size, size / 2, size);
            dots.addView(view, params);
        }
    }

    /** The pages; notifyDataSetChanged rebuilds and rebinds every page. */
    public class DotViewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return (data.size() + COLUMNS * ROWS - 1) / (COLUMNS * ROWS);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int page) {
            GridLayout grid = new GridLayout(getContext());
            grid.setColumnCount(COLUMNS);
            int end = Math.min(data.size(), (page + 1) * COLUMNS * ROWS);
            for (int i = page * COLUMNS * ROWS; i < end; i++) {
                View cell = LayoutInflater.from(getContext()).inflate(itemLayout, grid, false);
                GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED),
                        GridLayout.spec(GridLayout.UNDEFINED, 1f));
                params.width = 0;
                grid.addView(cell, params);
                binder.bind(new ViewHolder(cell), data.get(i));
            }
            container.addView(grid);
            return grid;
        }

        @Override
        public void destroyItem(ViewGroup container, int page, Object object) {
            container.removeView((View) object);
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
            markDots();
        }
    }

    /** One cell. */
    public static class ViewHolder {
        private final View convertView;

        ViewHolder(View convertView) {
            this.convertView = convertView;
        }

        public View getConvertView() {
            return convertView;
        }

        public void setText(int viewId, CharSequence text) {
            ((TextView) convertView.findViewById(viewId)).setText(text);
        }
    }

    public interface Binder<T> {
        void bind(ViewHolder holder, T item);
    }
}
