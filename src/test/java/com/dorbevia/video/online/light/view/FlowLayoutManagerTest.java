package com.dorbevia.video.online.light.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorbevia.video.online.light.AppTestSupport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Items flow left to right and wrap to a new row, as high as its highest item, when the next does not fit. */
@RunWith(RobolectricTestRunner.class)
public class FlowLayoutManagerTest {
    @Rule
    public final AppTestSupport app = new AppTestSupport();
    private static final int[][] SIZES = {{100, 40}, {150, 60}, {100, 40}, {200, 40}, {300, 40}};

    @Test
    public void itemsWrapToANewRowWhenTheyDoNotFitAndTheListIsAsHighAsItsRows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView recycler = new RecyclerView(activity);
        recycler.setLayoutManager(new FlowLayoutManager());
        recycler.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new View(parent.getContext())) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(SIZES[position][0], SIZES[position][1]));
            }

            @Override
            public int getItemCount() {
                return SIZES.length;
            }
        });

        recycler.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        recycler.layout(0, 0, 300, recycler.getMeasuredHeight());

        List<String> places = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            View child = recycler.getChildAt(i);
            places.add(child.getLeft() + "," + child.getTop());
        }
        assertEquals("[0,0, 100,0, 0,60, 100,60, 0,100]", places.toString());
        assertEquals(140, recycler.getMeasuredHeight());
    }
}
