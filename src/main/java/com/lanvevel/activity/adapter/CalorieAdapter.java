/*
 * Shows a list of CalorieData entries in a RecyclerView, one row_calorie row per entry, and hands
 * row taps to an optional listener. onCreateViewHolder inflates the row, and CalorieView looks up
 * its four text views once. onBindViewHolder then fills them from the item at the given position
 * and attaches a click handler. The listener can be set or replaced at any time, since each click
 * reads the field when it fires.
 */
package com.lanvevel.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvevel.R;
import com.lanvevel.model.challenge.CalorieData;

import java.util.List;

public class CalorieAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<CalorieData> data;
    private Context mContext;
    private OnCalorieListener onCalorieListener = null;

    public interface OnCalorieListener {
        void onCalorieClick(CalorieData item, int position);
    }

    public void setOnCalorieListener(OnCalorieListener onCalorieListener) {
        this.onCalorieListener = onCalorieListener;
    }

    public CalorieAdapter(List<CalorieData> data, Context context) {
        this.data = data;
        mContext = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_calorie, parent, false);
        return new CalorieView(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        final CalorieData item = data.get(position);
        // A null entry binds nothing, so the holder keeps the texts and click handler it had
        // before. For a non-null item, tvCopy shows the copy string resource, then " : ", then the
        // item's calories value.
        if (item != null) {
            ((CalorieView) holder).tvTitle.setText(item.getTitle());
            ((CalorieView) holder).tvSubtitle.setText(item.getSubtitle());
            ((CalorieView) holder).tvCalorie.setText(item.getCalories());
            ((CalorieView) holder).tvCopy.setText(mContext.getString(R.string.copy) + " : " + item.getCalories_value());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The check runs at click time rather than bind time, so a listener set after
                    // binding still receives taps.
                    if (onCalorieListener == null) {
                        return;
                    }
                    onCalorieListener.onCalorieClick(item, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never asked to read it.
        return data == null ? 0 : data.size();
    }

    public class CalorieView extends RecyclerView.ViewHolder {
        public TextView tvTitle, tvSubtitle, tvCalorie,tvCopy;

        public CalorieView(@NonNull View v) {
            super(v);
            tvTitle = v.findViewById(R.id.tvTitle);
            tvSubtitle = v.findViewById(R.id.tvSubtitle);
            tvCalorie = v.findViewById(R.id.tvCalorie);
            tvCopy=v.findViewById(R.id.tvCopy);
        }
    }
}
