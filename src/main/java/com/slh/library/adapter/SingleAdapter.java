/*
 * Binds a list to a RecyclerView in which every row is inflated from the same layout id. Each bind
 * passes the row's holder, position and item to the subclass and then sets a fresh click listener
 * on the row view. That listener reads the holder's position when the tap happens. It forwards
 * that position, together with the RecyclerView tracked through the attach and detach callbacks,
 * to the listener registered by the caller.
 */
package com.slh.library.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.slh.library.base.BaseViewHolder;

import java.util.List;

/**
 * Adapter for a list whose rows all use one layout. Subclasses fill a row in
 * {@link #BindAdapterData}; a row tap goes to the listener set with
 * {@link #setOnItemSingleClickListen}.
 */
public abstract class SingleAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    protected Context context;
    /**
     * The caller's list is kept by reference, not copied. A null list shows zero rows.
     */
    protected List<T> list;
    private final int layoutId;
    /**
     * This is null before the adapter is attached and after it is detached. The click listener
     * passes it on as is.
     */
    private RecyclerView recyclerView;
    private OnItemClickListener onItemClickListener;

    public SingleAdapter(Context context, List<T> list, int layoutId) {
        this.context = context;
        this.list = list;
        this.layoutId = layoutId;
    }

    public abstract void BindAdapterData(BaseViewHolder holder, int position, T item);

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, the layout's parameters are resolved against the parent, but
        // the RecyclerView adds the view itself.
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        // The list is non-null here, because a null list makes getItemCount return 0 and no row is
        // ever bound.
        BindAdapterData(holder, position, list.get(position));
        // Holders are recycled, so every bind replaces the previous listener instead of adding a
        // second one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time because rows may have moved since binding.
                // NO_POSITION, such as during a removal, drops the tap.
                int adapterPosition = holder.getAdapterPosition();
                if (onItemClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(recyclerView, v, adapterPosition);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // When the adapter is shared, a different RecyclerView detaching leaves the current
        // reference in place.
        if (this.recyclerView == recyclerView) {
            this.recyclerView = null;
        }
    }

    /**
     * Passing null clears the listener, and taps are then ignored.
     */
    public void setOnItemSingleClickListen(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Row tap: the RecyclerView the adapter is attached to, the row view and its position.
     */
    public interface OnItemClickListener {
        void onItemClick(RecyclerView parent, View view, int position);
    }
}
