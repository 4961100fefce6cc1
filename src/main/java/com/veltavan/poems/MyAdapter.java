/*
 * Binds an array of poem titles to RecyclerView rows inflated from customlist and reports a tapped
 * row's position to the RecyclerViewClickListener given at construction. Each StatusHolder
 * registers itself as its row's click handler and forwards the click with its adapter position.
 * That position is the index into titleArr and into the list DetailsActivity loads.
 */
package com.veltavan.poems;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class MyAdapter extends RecyclerView.Adapter<MyAdapter.StatusHolder>{

    private final String[] titleArr;

    private RecyclerViewClickListener mListener;

    public interface RecyclerViewClickListener {
        void onClick(View v, int position);
    }


    MyAdapter(RecyclerViewClickListener listener, String[] titleArr) {
        mListener = listener;
        this.titleArr = titleArr;
    }

    @Override
    public int getItemCount() {
       return titleArr.length;
    }

    @Override
    public StatusHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // create a new view
        View itemView =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.customlist, parent, false);
        return new StatusHolder(itemView, mListener);
    }

    @Override
    public void onBindViewHolder(StatusHolder holder, int position) {

        try {
            holder.mTitle.setText(titleArr[position]);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public class StatusHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private final TextView mTitle;

        public StatusHolder(View view, MyAdapter.RecyclerViewClickListener listener) {
            super(view);
            // This assigns the enclosing adapter's mListener, because the inner holder class has
            // no listener field of its own. Every holder therefore calls the adapter's single
            // listener.
            mListener = listener;
            view.setOnClickListener(this);
            mTitle = view.findViewById(R.id.title_text);
        }

        @Override
        public void onClick(View v) {

            mListener.onClick(v, getAdapterPosition());
        }
    }
}
