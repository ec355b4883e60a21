/*
 * Checks LoadRecyclerView's paging contract: the load listener fires once when the list reaches
 * its end, and stays silent however often the end is reached again until setLoading(false) re-arms
 * it. Worked: 30 rows of 100 px make 3000 px in an 800 px window, so scrolling stops at 2200. A
 * 500 px scroll is far from the end, so there is no call. The 5000 px scroll clamps to the end,
 * giving one call. Backing off 100 px and returning counts again only after loading is cleared.
 */
package by.com.by.item;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import by.com.by.activity.TestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadRecyclerViewTest {

    @Test
    public void asksForOnePageAtTheEndUntilLoadingIsCleared() {
        TestActivity activity = Robolectric.setupActivity(TestActivity.class);
        LoadRecyclerView list = new LoadRecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("row " + position);
            }

            @Override
            public int getItemCount() {
                return 30;
            }
        });
        // A one-element array lets the lambda change the count, since captured locals must be
        // effectively final.
        final int[] loads = {0};
        list.setOnLoadListener(() -> loads[0]++);
        // The list is not in a window, so it is measured and laid out by hand. Without this,
        // scrollBy would have no laid-out rows to move.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        list.scrollBy(0, 500);
        assertEquals(0, loads[0]);
        list.scrollBy(0, 5000);
        assertEquals(1, loads[0]);
        list.scrollBy(0, -100);
        list.scrollBy(0, 100);
        assertEquals(1, loads[0]);
        list.setLoading(false);
        list.scrollBy(0, -100);
        list.scrollBy(0, 100);
        assertEquals(2, loads[0]);
    }
}
