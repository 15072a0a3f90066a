/*
 * Shows a list of SortModel names in a RecyclerView with a single view type. onCreateViewHolder
 * and onBindViewHolder hand off to typed helpers. getPositionForLetter finds the first model whose
 * letters start with a given character, so a list can jump to that section. A click handler is
 * added to a row only if a listener was set before that row was bound.
 */
package com.example.tianheng.tianheng.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.model.SortModel;

import java.util.List;

public class SortAdapter extends RecyclerView.Adapter {

    private List<SortModel> models;
    private LayoutInflater inflater;
    private Context context;
    private OnItemClickListener itemClickListener;

    public SortAdapter(Context context, List<SortModel> models) {
        inflater = LayoutInflater.from(context);
        this.models = models;
        this.context = context;
    }

    /**
     * nameView is set here rather than in the ViewHolder constructor, so holders built elsewhere
     * have a null nameView.
     */
    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_name, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.nameView = (TextView) view.findViewById(R.id.tvName);
        return viewHolder;
    }

    public void bindItemViewHolder(ViewHolder holder, final int position) {
        final SortModel model = models.get(position);
        holder.nameView.setText(model.getName());
        // Rows bound before setOnItemClickListener get no click handler until they are bound
        // again. The position reported is the one from binding.
        if (itemClickListener != null) {
            holder.nameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(v, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Compares the uppercased first letter as a char code, so 'B' matches 66. Example: letters
     * "a", "b", "B" return 1 for 'B'. It returns -1 when nothing matches, and each model's letters
     * must be non-empty.
     */
    public int getPositionForLetter(int letter) {
        for (int i = 0; i < getItemCount(); i++) {
            if (models.get(i).getLetters().toUpperCase().charAt(0) == letter) {
                return i;
            }
        }
        return -1;
    }
}
