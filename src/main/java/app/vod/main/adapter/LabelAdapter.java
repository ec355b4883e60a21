/*
 * Binds each LabelNum of the given list to one text row; the list is held by reference, so later
 * changes to it show only after a notify call on the adapter.
 */
package app.vod.main.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;

import java.util.List;

import by.com.by.R;
import by.com.by.activity.LabelSelectActivity;
import by.com.by.po.LabelNum;

/**
 * Tags with their number of videos; a tap lists the tag's videos.
 */
public class LabelAdapter extends RecyclerView.Adapter<LabelAdapter.Holder> {
    private final List<LabelNum> labelNums;
    private final FragmentActivity activity;

    public LabelAdapter(List<LabelNum> labelNums, GridLayoutManager gridLayoutManager, FragmentActivity activity) {
        this.labelNums = labelNums;
        this.activity = activity;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(activity.getLayoutInflater().inflate(R.layout.label_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final LabelNum labelNum = labelNums.get(position);
        // Each row reads as the tag followed by its count in brackets, for example "cat (12)".
        holder.label.setText(labelNum.getLable() + " (" + labelNum.getNum() + ")");
        // A new listener is set at every bind, so a recycled row opens the tag it shows now, not
        // one it showed before.
        holder.label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, LabelSelectActivity.class);
                // The whole LabelNum, count included, goes to the list screen as JSON under
                // "label", the same key SearchClickListener uses.
                intent.putExtra("label", JSON.toJSONString(labelNum));
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return labelNums.size();
    }

    /**
     * Looks up the text view once, when the row is created, so binding does not search the layout
     * again.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView label;

        Holder(View view) {
            super(view);
            label = view.findViewById(R.id.label1);
        }
    }
}
