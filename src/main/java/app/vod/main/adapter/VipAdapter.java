/*
 * Reads and writes the fragment's pendingIndex: binding marks the row at that index as activated,
 * and a tap moves the index, updates vipDesc and rebinds every row so only the new row stays
 * activated.
 */
package app.vod.main.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import by.com.by.R;
import by.com.by.fragment.GiftVipFragment;
import by.com.by.po.Vip;

/**
 * The plans of a purchase page as cards in a row; a tap selects the plan (the fragment's
 * pendingIndex) and shows its description.
 */
public class VipAdapter extends RecyclerView.Adapter<VipAdapter.Holder> {
    private final List<Vip> vips;
    private final GiftVipFragment fragment;

    public VipAdapter(List<Vip> vips, GiftVipFragment fragment) {
        this.vips = vips;
        this.fragment = fragment;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vip, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        Vip vip = vips.get(position);
        holder.name.setText(vip.getName());
        // The price is shown with the currency sign appended, so 30 becomes "30元".
        holder.price.setText(vip.getPrice() + "元");
        holder.itemView.setActivated(position == fragment.pendingIndex);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time instead of being captured at bind time, so
                // the index matches where the row is now.
                fragment.pendingIndex = holder.getAdapterPosition();
                fragment.vipDesc.setText(vips.get(fragment.pendingIndex).getIntro());
                // A full refresh is needed because the previously activated row must lose its
                // state as well.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return vips.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView price;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.vipName);
            price = view.findViewById(R.id.vipPrice);
        }
    }
}
